/*
 * Empties both text editors of the camera translator and hides the clear button when it is
 * clicked, reading the fragment's binding again before each of the four steps.
 */
package app.camera.capture;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.databinding.FragmentCameraTranslatorBinding;

public final class ClearFieldsClickListener implements View.OnClickListener {
    /**
     * The fragment whose binding is changed; its binding must be non-null when the click arrives,
     * or checkNotNull throws.
     */
    public final CameraTranslatorFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraTranslatorFragment cameraTranslatorFragment = this.fragment;
        FragmentCameraTranslatorBinding binding2 = cameraTranslatorFragment.binding;
        Intrinsics.checkNotNull(binding2);
        // Each editor's Editable is cleared in place instead of being given new text.
        binding2.sourceEditor.getText().clear();
        FragmentCameraTranslatorBinding binding22 = cameraTranslatorFragment.binding;
        Intrinsics.checkNotNull(binding22);
        binding22.secondaryEditor.getText().clear();
        FragmentCameraTranslatorBinding binding23 = cameraTranslatorFragment.binding;
        Intrinsics.checkNotNull(binding23);
        // Any running animation on the clear button is stopped before it is hidden; 8 is
        // View.GONE, so the button also gives up its layout space.
        binding23.clearButton.clearAnimation();
        FragmentCameraTranslatorBinding binding24 = cameraTranslatorFragment.binding;
        Intrinsics.checkNotNull(binding24);
        binding24.clearButton.setVisibility(8);
    }

    public ClearFieldsClickListener(CameraTranslatorFragment cameraTranslatorFragment) {
        this.fragment = cameraTranslatorFragment;
    }
}
