/*
 * Passes every click to LanguageFragment.navigateToCamera, ignoring the clicked view.
 */
package app.camera.capture;

import android.view.View;

public final class OpenCameraClickListener implements View.OnClickListener {
    public final LanguageFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LanguageFragment languageFragment = this.fragment;
        // The listener adds no checks of its own around navigateToCamera.
        languageFragment.navigateToCamera();
    }

    public OpenCameraClickListener(LanguageFragment languageFragment) {
        this.fragment = languageFragment;
    }
}
