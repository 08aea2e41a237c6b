/*
 * Handles one entry of LanguageFragment's language popup: it closes the popup, then passes the
 * "de" code to selectLanguage along with the fragment's prefs, the fragment itself and false.
 */
package app.camera.capture;

import com.android.tools.r8.GeneratedOutlineSupport;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.PopupWindow;
import app.speech.AppPreferences;

public final class GermanForFrenchUiListener implements View.OnClickListener {
    /**
     * The fragment is read at click time, so its popupWindow and prefs only need to be set by the
     * first click, not at construction.
     */
    public final LanguageFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LanguageFragment languageFragment = this.fragment;
        PopupWindow popupWindow = languageFragment.popupWindow;
        // An unset popupWindow throws UninitializedPropertyAccessException; the throw null after
        // it is never reached.
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
            throw null;
        }
        // Dismissing comes first, so the popup closes even when selectLanguage returns false or
        // prefs turns out to be unset.
        popupWindow.dismiss();
        AppPreferences prefs = languageFragment.prefs;
        if (prefs != null) {
            // openTranslator runs only when selectLanguage returns true for "de".
            if (GeneratedOutlineSupport.selectLanguage(prefs, "de", languageFragment, false)) {
                languageFragment.openTranslator();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
    }

    public GermanForFrenchUiListener(LanguageFragment languageFragment) {
        this.fragment = languageFragment;
    }
}
