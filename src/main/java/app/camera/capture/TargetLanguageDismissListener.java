/*
 * Once the text-recognition dialog closes, saves the language picked in it as the camera
 * destination locale, then opens the translator. An empty selectedLanguage leaves prefs untouched
 * and opens nothing.
 */
package app.camera.capture;

import android.content.DialogInterface;

import app.speech.AppPreferences;
import app.ui.dialog.TextRecognitionLanguageDialog;
import kotlin.jvm.internal.Intrinsics;

public final class TargetLanguageDismissListener implements DialogInterface.OnDismissListener {
   public final TextRecognitionLanguageDialog dialog;
   public final LanguageFragment fragment;

   public TargetLanguageDismissListener(TextRecognitionLanguageDialog dialog, LanguageFragment fragment) {
      this.dialog = dialog;
      this.fragment = fragment;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      TextRecognitionLanguageDialog dialog = this.dialog;
      LanguageFragment fragment = this.fragment;
      // Unlike ImageDialogDismissListener, this makes no context check, so prefs must already be
      // set or the dismiss throws UninitializedPropertyAccessException.
      if (dialog.selectedLanguage.length() > 0) {
         AppPreferences prefs = fragment.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            prefs = null;
         }

         prefs.setDestLocaleCamera2(dialog.selectedLanguage);
         // The translate footer is disabled before the translator opens.
         fragment.setTranslateEnabled(false);
         fragment.openTranslator();
      }
   }
}
