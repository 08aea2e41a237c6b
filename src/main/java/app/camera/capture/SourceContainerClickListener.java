/*
 * Forwards a tap to the fragment's forwardButton through performClick, so that button's own
 * listener does the work. binding must be set, or checkNotNull throws.
 */
package app.camera.capture;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.databinding.FragmentCameraTranslatorBinding;

public final class SourceContainerClickListener implements View.OnClickListener {
    public final /* synthetic */ CameraTranslatorFragment fragment;

    public /* synthetic */ SourceContainerClickListener(CameraTranslatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CameraTranslatorFragment fragment = this.fragment;
        FragmentCameraTranslatorBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        binding.forwardButton.performClick();
    }
}
