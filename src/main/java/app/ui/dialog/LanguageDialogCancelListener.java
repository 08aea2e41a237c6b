/*
 * Click handler that closes the LanguageDialog without calling selectLanguage, so no language
 * choice is made.
 */
package app.ui.dialog;

import android.view.View;

public final class LanguageDialogCancelListener implements View.OnClickListener {
    public final LanguageDialog owner;

    public LanguageDialogCancelListener(LanguageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
