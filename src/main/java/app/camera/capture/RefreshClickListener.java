package app.camera.capture;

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
        f.p.c.j_2.e(cameraTranslatorFragment, "this$0");
        cameraTranslatorFragment.speakSourceText();
    }

    public RefreshClickListener(CameraTranslatorFragment cameraTranslatorFragment) {
        this.fragment = cameraTranslatorFragment;
    }
}
