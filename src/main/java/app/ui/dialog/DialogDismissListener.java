/*
 * Click handler that calls dismiss on its TranslateDialog owner and does nothing else.
 */
package app.ui.dialog;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final TranslateDialog owner;

    public DialogDismissListener(TranslateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
