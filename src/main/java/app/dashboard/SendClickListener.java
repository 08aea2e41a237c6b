/*
 * Sends the conversation fragment's typed query for translation, leaves input mode, clears the
 * field and hides the keyboard. An empty query does nothing.
 */
package app.dashboard;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import app.util.UiUtils;

public final class SendClickListener
implements View.OnClickListener {

	public final ConversationFragment owner;

	public SendClickListener(ConversationFragment fragment) {
		this.owner = fragment;
	}

	public final void onClick(View v) {
		String query = this.owner.binding.searchInput.getText().toString();
		boolean hasText = true;
		// Only an empty string counts as no text, so whitespace-only input is still sent.
		if (query.length() <= 0) {
			hasText = false;
		}
		if (hasText) {
			this.owner.setInputMode(false);
			this.owner.translate(query, false, false, -1, true, true);
			this.owner.binding.searchInput.requestFocus();
			this.owner.binding.searchInput.getText().clear();
			FragmentActivity activity = this.owner.requireActivity();
			UiUtils.hideKeyboard(activity);
		}
	}
}
