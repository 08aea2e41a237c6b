/*
 * Reacts to the text-recognition language dialog closing. When the fragment still has a context
 * and a language was chosen, the choice is saved as the camera source locale, showDialogAfterLoad
 * is raised and the image at imagePath is loaded again. With no choice, the camera capture
 * fragment is shown instead.
 */
package app.camera.capture;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.speech.AppPreferences;
import app.ui.dialog.TextRecognitionLanguageDialog;
import app.util.UiUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ImageDialogDismissListener implements DialogInterface.OnDismissListener {
   public final LanguageFragment fragment;
   public final TextRecognitionLanguageDialog dialog;

   public ImageDialogDismissListener(LanguageFragment fragment, TextRecognitionLanguageDialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      LanguageFragment fragment = this.fragment;
      TextRecognitionLanguageDialog dialog = this.dialog;
      // A detached fragment has no context, so a dismiss after detach does nothing at all.
      if (fragment.getContext() != null) {
         if (dialog.selectedLanguage.length() > 0) {
            AppPreferences prefs = fragment.prefs;
            if (prefs == null) {
               Intrinsics.throwUninitializedPropertyAccessException("prefs");
               prefs = null;
            }

            prefs.setSourceLocaleCamera2(dialog.selectedLanguage);
            fragment.showDialogAfterLoad = true;

            // Any exception from parsing imagePath or loading it is printed and swallowed. The
            // saved locale and the raised flag stay as already set.
            try {
               Uri uri = Uri.parse(fragment.imagePath);
               fragment.loadImage(uri);
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {
            // no language picked: go back to the camera
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
               String name = CameraCaptureFragment.class.getName();
               UiUtils.showFragment(activity, CameraCaptureFragment.class, name, false);
            }
         }
      }
   }
}
