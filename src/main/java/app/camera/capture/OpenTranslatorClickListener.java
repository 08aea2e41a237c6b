/*
 * On click, clears the fragment's first-load flag, turns translation off through
 * setTranslateEnabled(false), then opens the translator.
 */
package app.camera.capture;

import android.view.View;

public final class OpenTranslatorClickListener implements View.OnClickListener {
    public final LanguageFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LanguageFragment languageFragment = this.fragment;
        // Both values are set before openTranslator is called, so they are already in effect when
        // it runs.
        languageFragment.isFirstLoad = false;
        languageFragment.setTranslateEnabled(false);
        languageFragment.openTranslator();
    }

    public OpenTranslatorClickListener(LanguageFragment languageFragment) {
        this.fragment = languageFragment;
    }
}
