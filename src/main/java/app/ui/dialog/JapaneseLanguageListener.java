/*
 * Click handler that asks its LanguageDialog to select Japanese by passing the ISO 639-1 code
 * "ja".
 */
package app.ui.dialog;

import android.view.View;

public final class JapaneseLanguageListener implements View.OnClickListener {
    public final LanguageDialog owner;

    public JapaneseLanguageListener(LanguageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.selectLanguage("ja");
    }
}
