package app.dashboard;

import android.view.View;

import com.garronex.estra.App;

public final class LanguageSelectClick
implements View.OnClickListener {

	public final ConversationFragment owner;

	public LanguageSelectClick(ConversationFragment fragment) {
		this.owner = fragment;
	}

	public final void onClick(View v) {
		ConversationFragment fragment = this.owner;
		// Starts recognition in the saved destination language, tagged with the fragment's
		// output-speech request code.
		fragment.startSpeechRecognition(App.getPreferences().getDestLocaleConversation(), fragment.REQUEST_OUTPUT_SPEECH);
	}
}
