/*
 * Applies a popup menu choice of Japanese. The fragment's popup window is dismissed, then the code
 * "ja" and the fragment go to GeneratedOutlineSupport.selectLanguage with the stored preferences
 * and a false flag. openTranslator follows only on a true result.
 */
package app.camera.capture;

import android.view.View;
import android.widget.PopupWindow;

import app.speech.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import com.android.tools.r8.GeneratedOutlineSupport;

public final class JapaneseOptionClickListener implements View.OnClickListener {
   public final LanguageFragment fragment;

   public JapaneseOptionClickListener(LanguageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      LanguageFragment fragment = this.fragment;
      PopupWindow popupWindow = fragment.popupWindow;
      // If popupWindow was never assigned, throwUninitializedPropertyAccessException throws here,
      // and neither dismissal nor selection happens.
      if (popupWindow == null) {
         Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
         popupWindow = null;
      }

      popupWindow.dismiss();
      AppPreferences prefs = fragment.prefs;
      if (prefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
         prefs = null;
      }

      // The translator opens only when selectLanguage reports true; the popup is already dismissed
      // either way.
      if (GeneratedOutlineSupport.selectLanguage(prefs, "ja", fragment, false)) {
         fragment.openTranslator();
      }
   }
}
