/*
 * Click handler whose only action is calling reverseLanguages on the TranslateDialog it was built
 * with.
 */
package app.ui.dialog;

import android.view.View;

public final class TranslationDialogListener implements View.OnClickListener {
    public final TranslateDialog owner;

    public TranslationDialogListener(TranslateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.reverseLanguages();
    }
}
