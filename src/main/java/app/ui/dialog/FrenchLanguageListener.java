/*
 * Click handler that asks its LanguageDialog to select French by passing the ISO 639-1 code "fr".
 */
package app.ui.dialog;

import android.view.View;

public final class FrenchLanguageListener implements View.OnClickListener {
    public final LanguageDialog owner;

    public FrenchLanguageListener(LanguageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.selectLanguage("fr");
    }
}
