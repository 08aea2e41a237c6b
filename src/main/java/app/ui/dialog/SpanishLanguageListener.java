/*
 * Click handler that asks its LanguageDialog to select Spanish by passing the ISO 639-1 code "es".
 */
package app.ui.dialog;

import android.view.View;

public final class SpanishLanguageListener implements View.OnClickListener {
    public final LanguageDialog owner;

    public SpanishLanguageListener(LanguageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.selectLanguage("es");
    }
}
