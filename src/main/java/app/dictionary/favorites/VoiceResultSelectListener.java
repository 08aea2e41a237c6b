/*
 * Translates the list entry the user tapped in a dialog, using the tapped position to look the
 * entry up.
 */
package app.dictionary.favorites;

import android.content.DialogInterface;

import java.util.ArrayList;

// Translates the entry that the user picked from the list.
public final class VoiceResultSelectListener implements DialogInterface.OnClickListener {

	public final TranslateFragment fragment;
	/**
	 * The list is a raw type and each item is cast to String when used, so it must hold only
	 * strings.
	 */
	public final ArrayList list;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		final TranslateFragment fragment = this.fragment;
		final ArrayList list = this.list;
		// which is the tapped position and must be a valid index into the list.
		Object item = list.get(which);
		fragment.translate((String) item);
	}

	public VoiceResultSelectListener(TranslateFragment fragment, ArrayList list) {
		this.fragment = fragment;
		this.list = list;
	}

}
