/*
 * Opens the locale spinner when the source label is clicked, by calling performClick on the
 * spinner as if it had been tapped.
 */
package app.camera.capture;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.databinding.FragmentCameraTranslatorBinding;

public final class SourceLabelClickListener implements View.OnClickListener {
    public final CameraTranslatorFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraTranslatorFragment cameraTranslatorFragment = this.fragment;
        FragmentCameraTranslatorBinding binding2 = cameraTranslatorFragment.binding;
        // The binding must be non-null, so this works only while the fragment's view exists;
        // otherwise checkNotNull throws.
        Intrinsics.checkNotNull(binding2);
        binding2.localeSpinner.performClick();
    }

    public SourceLabelClickListener(CameraTranslatorFragment cameraTranslatorFragment) {
        this.fragment = cameraTranslatorFragment;
    }
}
