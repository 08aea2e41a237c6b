/*
 * Fills the source editor with the clipboard text when the clipboard holds some. Any exception
 * from the read or the write is printed and swallowed.
 */
package app.dictionary.favorites;

import android.content.Context;
import android.view.View;

import app.speech.ClipboardReader;

// Copies the clipboard text into the source editor, if there is any.
public final class PasteClickListener implements View.OnClickListener {

	public final TranslateFragment fragment;

	@Override
	public final void onClick(View view) {
		final TranslateFragment fragment = this.fragment;
		try {
			Context context = fragment.requireContext();
			// The clipboard is read twice: once to test for null and once to get the text.
			if(ClipboardReader.readClipboardText(context) != null) {
				fragment.binding.sourceEditor.setText(
						ClipboardReader.readClipboardText(fragment.requireContext()));
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public PasteClickListener(TranslateFragment fragment) {
		this.fragment = fragment;
	}

}
