package app.ui;

import android.content.DialogInterface;

// This very simple listener lifts the 'dirty' flag on the settings
// fragment when the dialog is dismissed, allowing the user to
// summon a new dialog.
public final class OptionsDialogDismissListener implements DialogInterface.OnDismissListener {

	public final SettingsFragment fragment;

	@Override
	public final void onDismiss(DialogInterface dialog) {
		final SettingsFragment fragment = this.fragment;
		// Clears the flag set when the options dialog opened, so another settings dialog can be
		// shown.
		fragment.dirty = false;
	}

	public OptionsDialogDismissListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

}
