package app.ui;

import android.content.DialogInterface;

// This very simple listener lifts the 'dirty' flag on the settings
// fragment when the dialog is dismissed, allowing the user to
// summon a new dialog.
public final class LanguageDialogDismissListener implements DialogInterface.OnDismissListener {

	public final SettingsFragment fragment;

	@Override
	public final void onDismiss(DialogInterface dialog) {
		final SettingsFragment fragment = this.fragment;
		// Clears the flag set when the language dialog opened, so the settings screen can open a
		// dialog again.
		fragment.dirty = false;
	}

	public LanguageDialogDismissListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

}
