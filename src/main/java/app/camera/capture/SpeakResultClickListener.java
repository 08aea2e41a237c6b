/*
 * Passes the result panel's text and the fragment's destLocaleCamera to
 * TtsManager.Speaker.speakInLocale; when the result panel is empty, the click does nothing.
 */
package app.camera.capture;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import app.databinding.FragmentCameraTranslatorBinding;
import app.speech.TtsManager;

/**
 * Reads the result panel's translated text aloud in destLocaleCamera.
 */
public final class SpeakResultClickListener implements View.OnClickListener {
    /**
     * The fragment's binding must be non-null when clicked, or checkNotNull throws.
     */
    public final CameraTranslatorFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraTranslatorFragment cameraTranslatorFragment = this.fragment;
        FragmentCameraTranslatorBinding binding2 = cameraTranslatorFragment.binding;
        Intrinsics.checkNotNull(binding2);
        CharSequence text = binding2.translationField.translatedText.getText();
        Intrinsics.checkNotNullExpressionValue(text, "binding.translationField…iveAd.translatedText.text");
        // Empty text ends the click here, so an unset locale is never noticed while there is
        // nothing to speak.
        if (text.length() > 0) {
            Context p0 = cameraTranslatorFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(p0, "requireContext()");
            FragmentCameraTranslatorBinding binding22 = cameraTranslatorFragment.binding;
            Intrinsics.checkNotNull(binding22);
            // The text is read a second time and turned into a String, which is what speakInLocale
            // receives.
            String obj = binding22.translationField.translatedText.getText().toString();
            String str = cameraTranslatorFragment.destLocaleCamera;
            // With text present, an unset destLocaleCamera throws
            // UninitializedPropertyAccessException and nothing is spoken.
            if (str != null) {
                TtsManager.Speaker.speakInLocale(p0, obj, str);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("destLocaleCamera");
                throw null;
            }
        }
    }

    public SpeakResultClickListener(CameraTranslatorFragment cameraTranslatorFragment) {
        this.fragment = cameraTranslatorFragment;
    }
}
