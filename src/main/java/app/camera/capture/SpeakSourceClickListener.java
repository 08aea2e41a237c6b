/*
 * Checks the source editor before speaking. Empty text shows a short nothing-to-speak toast;
 * otherwise an InternetCheckTask is created with the fragment's context and a ConfirmActionHandler
 * for the fragment.
 */
package app.camera.capture;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.garronex.estra.MainActivity;
import com.garronex.estra.R;
import app.databinding.FragmentCameraTranslatorBinding;

public final class SpeakSourceClickListener implements View.OnClickListener {
    public final CameraTranslatorFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraTranslatorFragment cameraTranslatorFragment = this.fragment;
        FragmentCameraTranslatorBinding binding2 = cameraTranslatorFragment.binding;
        Intrinsics.checkNotNull(binding2);
        CharSequence text = binding2.sourceEditor.getText();
        Intrinsics.checkNotNullExpressionValue(text, "binding.sourceEditor.text");
        // Only a length of zero shows the toast; text made only of spaces counts as non-empty and
        // goes on to the task.
        if (text.length() == 0) {
            // The duration argument 0 is Toast.LENGTH_SHORT.
            Toast.makeText(cameraTranslatorFragment.requireContext(), cameraTranslatorFragment.getString(R.string.nothing_to_speak), 0).show();
        } else {
            Context context = cameraTranslatorFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // The new task is neither stored nor given any further call, so whatever it does is
            // started by its constructor.
            new MainActivity.InternetCheckTask(context, new ConfirmActionHandler(cameraTranslatorFragment));
        }
    }

    public SpeakSourceClickListener(CameraTranslatorFragment cameraTranslatorFragment) {
        this.fragment = cameraTranslatorFragment;
    }
}
