package app.camera.capture;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

/**
 * Forwards the click to speakTranslation.
 */
public final class SpeakTranslationClickListener implements View.OnClickListener {
    public final CameraTranslatorFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraTranslatorFragment cameraTranslatorFragment = this.fragment;
        Intrinsics.checkNotNullParameter(cameraTranslatorFragment, "this$0");
        cameraTranslatorFragment.speakTranslation();
    }

    public SpeakTranslationClickListener(CameraTranslatorFragment cameraTranslatorFragment) {
        this.fragment = cameraTranslatorFragment;
    }
}
