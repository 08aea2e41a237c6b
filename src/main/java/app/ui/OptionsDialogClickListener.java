package app.ui;

import android.view.View;

import app.ui.dialog.SpeedDialog;

// The following listener is used to summon the options pop-up
// dialog from the settings fragment. There is no direct dialog
// code action here.
public final class OptionsDialogClickListener implements View.OnClickListener {

	public final SettingsFragment fragment;

	@Override
	public final void onClick(View view) {
		final SettingsFragment fragment = this.fragment;

		SpeedDialog dialog;
		// Skipped while any settings dialog is open; the flag is set here and cleared by
		// OptionsDialogDismissListener.
		if(!fragment.dirty) {
			// Use the flag to prevent further input events from triggering
			// any co-dependent events.
			fragment.dirty = true;

			// Creating the pop-up window from the SpeedDialog Klass
			dialog = new SpeedDialog(
					fragment.requireContext()
			);
			// Set before show() so that every way the dialog closes clears the flag.
			dialog.setOnDismissListener(new OptionsDialogDismissListener(
					fragment));

			dialog.show();
		}
	}

	public OptionsDialogClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}
}
