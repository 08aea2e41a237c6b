/*
 * Copies clipboard text, read through ClipboardReader, into the typing translator's source editor.
 * The editor stays unchanged when the read returns null.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.speech.ClipboardReader;

public final class PasteClipboardClick
implements View.OnClickListener {

	public final TypingTranslatorFragment owner;

	public PasteClipboardClick(TypingTranslatorFragment fragment) {
		this.owner = fragment;
	}

	public final void onClick(View v) {
		try {
			Context context = this.owner.requireContext();
			// The clipboard is read twice: once to test for null and once more for the value that
			// is set.
			if (ClipboardReader.readClipboardText(context) != null) {
				EditText editText = this.owner.binding.sourceEditor;
				Context context2 = this.owner.requireContext();
				editText.setText(ClipboardReader.readClipboardText(context2));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
