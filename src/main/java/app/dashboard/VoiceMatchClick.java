/*
 * Handles a pick in the voice-match list dialog. It sets isSuppressingTextChange on the dictionary
 * fragment and then passes the chosen string to splitAndSearch.
 */
package app.dashboard;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class VoiceMatchClick
implements DialogInterface.OnClickListener {

	public final DictionaryFragment owner;
	public final ArrayList<String> items;

	public VoiceMatchClick(DictionaryFragment fragment, ArrayList<String> list) {
		this.owner = fragment;
		this.items = list;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.owner.isSuppressingTextChange = true;
		DictionaryFragment fragment = this.owner;
		// which is the index of the tapped item and must lie within items.
		fragment.splitAndSearch(this.items.get(which));
	}
}
