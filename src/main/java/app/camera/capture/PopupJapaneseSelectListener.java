package app.camera.capture;

import com.android.tools.r8.GeneratedOutlineSupport;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.PopupWindow;
import app.speech.AppPreferences;

/**
 * Popup item for the "ja" code; dismisses the popup first and opens the translator only when
 * selectLanguage returns true.
 */
public final class PopupJapaneseSelectListener implements View.OnClickListener {
    public final LanguageFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LanguageFragment languageFragment = this.fragment;
        PopupWindow popupWindow = languageFragment.popupWindow;
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
            throw null;
        }
        popupWindow.dismiss();
        AppPreferences prefs = languageFragment.prefs;
        if (prefs != null) {
            // A false selectLanguage result leaves the popup closed without opening the translator.
            if (GeneratedOutlineSupport.selectLanguage(prefs, "ja", languageFragment, false)) {
                languageFragment.openTranslator();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
    }

    public PopupJapaneseSelectListener(LanguageFragment languageFragment) {
        this.fragment = languageFragment;
    }
}
