/*
 * Hides the translated-from label, then either selects the stored position in localeSpinner or,
 * for a negative position, turns on talk mode, stores the given string as sourceSentence, and
 * translates the source editor's text again.
 */
package app.camera.capture;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.databinding.FragmentCameraTranslatorBinding;

public final class SetLocaleSelectionListener implements View.OnClickListener {
    public final CameraTranslatorFragment fragment;
    /**
     * A spinner index; a position of 2 selects the third item, while any value below zero, such as
     * -1, takes the translate branch instead.
     */
    public final int position;
    public final String translatedFromLocale;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraTranslatorFragment cameraTranslatorFragment = this.fragment;
        int i = this.position;
        String str = this.translatedFromLocale;
        // A null locale string throws here, before the label is hidden, even on the spinner
        // branch, which never uses it.
        Intrinsics.checkNotNullParameter(str, "$translatedFromLocale");
        FragmentCameraTranslatorBinding binding2 = cameraTranslatorFragment.binding;
        Intrinsics.checkNotNull(binding2);
        binding2.translatedFromLabel.setVisibility(8);
        if (i >= 0) {
            // The flag is set before setSelection, so it is already true when the spinner's
            // selection callback fires.
            cameraTranslatorFragment.isTranslationCancelled = true;
            FragmentCameraTranslatorBinding binding22 = cameraTranslatorFragment.binding;
            Intrinsics.checkNotNull(binding22);
            binding22.localeSpinner.setSelection(i);
            return;
        }
        cameraTranslatorFragment.isInTalkMode = true;
        // sourceSentence gets the stored string, while translate gets the editor's current text;
        // the two can differ.
        cameraTranslatorFragment.sourceSentence = str;
        FragmentCameraTranslatorBinding binding23 = cameraTranslatorFragment.binding;
        Intrinsics.checkNotNull(binding23);
        cameraTranslatorFragment.translate(binding23.sourceEditor.getText().toString());
    }

    public SetLocaleSelectionListener(CameraTranslatorFragment cameraTranslatorFragment, int i, String str) {
        this.fragment = cameraTranslatorFragment;
        this.position = i;
        this.translatedFromLocale = str;
    }
}
