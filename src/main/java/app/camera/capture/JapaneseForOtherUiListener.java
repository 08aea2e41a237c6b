/*
 * Click handler that closes the fragment's language popup and then asks
 * GeneratedOutlineSupport.selectLanguage to apply "ja" with the fragment's preferences. It opens
 * the translator only when that call returns true. Both popupWindow and prefs must be set before a
 * click, or an uninitialized-property exception is thrown.
 */
package app.camera.capture;

import com.android.tools.r8.GeneratedOutlineSupport;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.PopupWindow;

import app.speech.AppPreferences;

public final class JapaneseForOtherUiListener implements View.OnClickListener {
    public final /* synthetic */ LanguageFragment fragment;

    public /* synthetic */ JapaneseForOtherUiListener(LanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LanguageFragment fragment = this.fragment;
        PopupWindow popupWindow = fragment.popupWindow;
        // The popup is dismissed before prefs is checked, so it still closes when prefs is missing
        // and the call then throws.
        if (popupWindow != null) {
            popupWindow.dismiss();
            AppPreferences appPreferences = fragment.prefs;
            if (appPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            if (GeneratedOutlineSupport.selectLanguage(appPreferences, "ja", fragment, false)) {
                fragment.openTranslator();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
            throw null;
        }
    }
}
