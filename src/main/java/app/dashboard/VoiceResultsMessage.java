/*
 * Shows the voice_results_button_response message on the dictionary fragment's activity. Unlike
 * the loading runnables, it has no isAdded check, so it needs an attached fragment.
 */
package app.dashboard;

import androidx.fragment.app.FragmentActivity;

import com.garronex.estra.R;

import app.util.UiUtils;

public final class VoiceResultsMessage
implements Runnable {

	public final DictionaryFragment fragment;

	public VoiceResultsMessage(DictionaryFragment fragment) {
		this.fragment = fragment;
	}

	public final void run() {
		FragmentActivity activity2 = this.fragment.requireActivity();
		String message = this.fragment.getString(R.string.voice_results_button_response);
		UiUtils.showMessage(activity2, message, true);
	}
}
