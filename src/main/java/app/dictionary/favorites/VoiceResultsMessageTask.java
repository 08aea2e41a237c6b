/*
 * Runnable that shows a message from a string resource on the fragment's activity. Failures are
 * printed and swallowed, such as when the fragment is detached at the time it runs.
 */
package app.dictionary.favorites;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garronex.estra.R;

import app.util.UiUtils;

// Shows the voice results message on the fragment's activity.
public final class VoiceResultsMessageTask implements Runnable {

	public final TranslateFragment fragment;

	@Override
	public final void run() {
		final Fragment fragment = this.fragment;
		try {
			// requireActivity throws when the fragment is not attached, and the catch below
			// absorbs that.
			FragmentActivity activity = fragment.requireActivity();
			String message = fragment.getString(R.string.voice_results_button_response);
			UiUtils.showMessage(activity, message, true);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public VoiceResultsMessageTask(TranslateFragment fragment) {
		this.fragment = fragment;
	}

}
