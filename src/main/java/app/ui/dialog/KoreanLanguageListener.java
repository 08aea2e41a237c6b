/*
 * Click handler that asks its LanguageDialog to select Korean by passing the ISO 639-1 code "ko".
 */
package app.ui.dialog;

import android.view.View;

public final class KoreanLanguageListener implements View.OnClickListener {
    public final LanguageDialog owner;

    public KoreanLanguageListener(LanguageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.selectLanguage("ko");
    }
}
