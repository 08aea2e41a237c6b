/*
 * Handles the speak-source click. Empty source text shows the nothing_to_speak message. Otherwise
 * a MainActivity.InternetCheckTask is created with a SpeakSourceCallback for the fragment.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.UiUtils;
import com.garronex.estra.MainActivity;
import com.garronex.estra.R;

public final class SpeakSourceClickListener
implements View.OnClickListener {

	public final TypingTranslatorFragment owner;

	public SpeakSourceClickListener(TypingTranslatorFragment fragment) {
		this.owner = fragment;
	}

	public final void onClick(View v) {
		// length() counts raw characters, so text made only of spaces is not treated as empty and
		// goes on to the internet check.
		if (this.owner.binding.sourceEditor.getText().length() == 0) {
			FragmentActivity activity = this.owner.requireActivity();
			String message = this.owner.getString(R.string.nothing_to_speak);
			UiUtils.showMessage(activity, message, false);
			return;
		}
		Context context = this.owner.requireContext();
		new MainActivity.InternetCheckTask(context, new SpeakSourceCallback(this.owner));
	}
}
