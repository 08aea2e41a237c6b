/*
 * Takes the ML Kit Text from a successful task, hides the progress view, and passes the full
 * recognized string to onTextRecognized.
 */
package app.camera.capture;

import kotlin.jvm.internal.Intrinsics;
import app.databinding.FragmentCameraLanguageSelectionBinding;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.text.Text;

public final class ImageLoadSuccessListener implements OnSuccessListener<Text> {
    public final LanguageFragment fragment;

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Text obj) {
        LanguageFragment languageFragment = this.fragment;
        FragmentCameraLanguageSelectionBinding editBinding = languageFragment.binding;
        Intrinsics.checkNotNull(editBinding);
        // 8 is View.GONE; the progress view is hidden on every success, even when the result is
        // null.
        editBinding.progress.setVisibility(8);
        // A null result skips onTextRecognized, leaving only the progress view hidden.
        if (obj != null) {
            languageFragment.onTextRecognized(obj.getText());
        }
    }

    public ImageLoadSuccessListener(LanguageFragment languageFragment) {
        this.fragment = languageFragment;
    }
}
