package app.camera.capture;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

/**
 * Forwards the click to speakSourceText, whatever the class name suggests.
 */
public final class RefreshClickListener implements View.OnClickListener {
    public final CameraTranslatorFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraTranslatorFragment cameraTranslatorFragment = this.fragment;
        int mode = CameraTranslatorFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(cameraTranslatorFragment, "this$0");
        cameraTranslatorFragment.speakSourceText();
    }

    public RefreshClickListener(CameraTranslatorFragment cameraTranslatorFragment) {
        this.fragment = cameraTranslatorFragment;
    }
}
