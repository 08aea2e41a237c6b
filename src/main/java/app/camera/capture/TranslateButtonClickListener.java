/*
 * On click, shows the source editor and then translates its current text through the fragment's
 * translate method.
 */
package app.camera.capture;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.databinding.FragmentCameraTranslatorBinding;

public final class TranslateButtonClickListener implements View.OnClickListener {
    public final CameraTranslatorFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraTranslatorFragment cameraTranslatorFragment = this.fragment;
        // The editor is shown before its text is read and translate is called.
        cameraTranslatorFragment.showSourceEditor();
        FragmentCameraTranslatorBinding binding2 = cameraTranslatorFragment.binding;
        Intrinsics.checkNotNull(binding2);
        // The text is read at click time and passed as a String, even when it is empty.
        cameraTranslatorFragment.translate(binding2.sourceEditor.getText().toString());
    }

    public TranslateButtonClickListener(CameraTranslatorFragment cameraTranslatorFragment) {
        this.fragment = cameraTranslatorFragment;
    }
}
