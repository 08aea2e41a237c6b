/*
 * Click handler that asks its LanguageDialog to select English by passing the ISO 639-1 code "en".
 */
package app.ui.dialog;

import android.view.View;

public final class EnglishLanguageListener implements View.OnClickListener {
    public final LanguageDialog owner;

    public EnglishLanguageListener(LanguageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.selectLanguage("en");
    }
}
