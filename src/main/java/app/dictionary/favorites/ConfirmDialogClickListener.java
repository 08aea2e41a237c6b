package app.dictionary.favorites;

import android.view.View;

import com.garronex.estra.R;

import app.ui.dialog.ConfirmDialog;
import app.util.ActivityUtils;

// Handles the OK and Cancel buttons of the confirmation dialog.
public final class ConfirmDialogClickListener implements View.OnClickListener {

	public final ConfirmDialog dialog;
	public final TranslateFragment fragment;

	@Override
	public final void onClick(View view) {
		final ConfirmDialog dialog = this.dialog;
		final TranslateFragment fragment = this.fragment;
		int id = view.getId();
		// Clicks from any view other than OK or Cancel do nothing.
		if(id != R.id.cancel_btn) {
			if(id == R.id.ok_btn) {
				dialog.dismiss();
				fragment.onDialogConfirmed();
			}
		} else {
			dialog.dismiss();
			// A fragment that is already detached has no activity to notify, so the cancel
			// callback is skipped.
			if(fragment.isAdded()) {
				ActivityUtils.onDialogCancelled(fragment.requireActivity());
			}
		}
	}

	public ConfirmDialogClickListener(ConfirmDialog dialog, TranslateFragment fragment) {
		this.dialog = dialog;
		this.fragment = fragment;
	}

}
