/*
 * Click handler that lets the user pick an image, with request code 1011 so the result comes back
 * to the fragment. It tries ACTION_PICK first and falls back to an ACTION_GET_CONTENT chooser when
 * no activity handles the pick. Remaining failures show up as a short toast.
 */
package app.camera.capture;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garronex.estra.App;

public final class PickImageClickListener implements View.OnClickListener {
    public final /* synthetic */ LanguageFragment fragment;

    public /* synthetic */ PickImageClickListener(LanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LanguageFragment fragment = this.fragment;
        // Cleared even when the fragment is detached and nothing else runs.
        fragment.isFirstLoad = false;
        if (fragment.isAdded()) {
            // Raised only when a picker launch is attempted, and it stays set even if both
            // launches fail.
            App.skipNextForeground = true;
            Intent intent = new Intent();
            try {
                intent.setAction("android.intent.action.PICK");
                intent.setType("image/*");
                fragment.startActivityForResult(intent, 1011);
            } catch (ActivityNotFoundException e) {
                try {
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.GET_CONTENT");
                    fragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1011);
                } catch (ActivityNotFoundException e2) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.requireContext(), e2.getLocalizedMessage(), 0).show();
                }
            } catch (SecurityException e3) {
                // A SecurityException from the first launch skips the GET_CONTENT fallback
                // entirely.
                Toast.makeText(fragment.requireContext(), e3.getLocalizedMessage(), 0).show();
            }
        }
    }
}
