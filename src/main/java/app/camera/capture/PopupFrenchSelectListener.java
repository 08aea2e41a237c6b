package app.camera.capture;

import com.android.tools.r8.GeneratedOutlineSupport;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.PopupWindow;
import app.speech.AppPreferences;

/**
 * Popup item that sets the language code "fr" and opens the translator only when selectLanguage
 * returns true.
 */
public final class PopupFrenchSelectListener implements View.OnClickListener {
    public final LanguageFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LanguageFragment languageFragment = this.fragment;
        PopupWindow popupWindow = languageFragment.popupWindow;
        // popupWindow must already be set; when it is null the popup is never dismissed and the
        // listener throws.
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
            throw null;
        }
        popupWindow.dismiss();
        AppPreferences prefs = languageFragment.prefs;
        if (prefs != null) {
            // openTranslator runs only when selectLanguage returns true for "fr"; on false the
            // popup is already closed and nothing else happens.
            if (GeneratedOutlineSupport.selectLanguage(prefs, "fr", languageFragment, false)) {
                languageFragment.openTranslator();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
    }

    public PopupFrenchSelectListener(LanguageFragment languageFragment) {
        this.fragment = languageFragment;
    }
}
