/*
 * Holds the CameraTranslatorFragment given at construction and, on every click, delegates to its
 * speakTranslation with no checks of its own.
 */
package app.camera.capture;

import android.view.View;

/**
 * Forwards the click to speakTranslation.
 */
public final class SpeakTranslationClickListener implements View.OnClickListener {
    public final CameraTranslatorFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraTranslatorFragment cameraTranslatorFragment = this.fragment;
        // The clicked view is ignored, and this listener does no empty-text or locale check
        // itself.
        cameraTranslatorFragment.speakTranslation();
    }

    public SpeakTranslationClickListener(CameraTranslatorFragment cameraTranslatorFragment) {
        this.fragment = cameraTranslatorFragment;
    }
}
