/*
 * Click handler that asks its LanguageDialog to select German by passing the ISO 639-1 code "de".
 */
package app.ui.dialog;

import android.view.View;

public final class GermanLanguageListener implements View.OnClickListener {
    public final LanguageDialog owner;

    public GermanLanguageListener(LanguageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.selectLanguage("de");
    }
}
