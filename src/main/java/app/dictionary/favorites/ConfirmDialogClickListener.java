/*
 * Routes the two buttons of a NoConnectionDialog: OK dismisses it and reruns the fragment's
 * connectivity check, and Cancel dismisses it and finishes the host activity.
 */
package app.dictionary.favorites;

import android.view.View;

import com.garronex.estra.R;

import app.ui.dialog.NoConnectionDialog;
import app.util.UiUtils;

// Handles the OK and Cancel buttons of the confirmation dialog.
public final class ConfirmDialogClickListener implements View.OnClickListener {

	public final NoConnectionDialog dialog;
	public final TranslateFragment fragment;

	@Override
	public final void onClick(View view) {
		final NoConnectionDialog dialog = this.dialog;
		final TranslateFragment fragment = this.fragment;
		int id = view.getId();
		// A click from any view other than these two buttons falls through both branches and does
		// nothing.
		if(id != R.id.cancel_btn) {
			if(id == R.id.ok_btn) {
				dialog.dismiss();
				fragment.checkInternet();
			}
		} else {
			dialog.dismiss();
			// The activity is finished only while the fragment is attached, because
			// requireActivity throws otherwise.
			if(fragment.isAdded()) {
				UiUtils.finishActivity(fragment.requireActivity());
			}
		}
	}

	public ConfirmDialogClickListener(NoConnectionDialog dialog, TranslateFragment fragment) {
		this.dialog = dialog;
		this.fragment = fragment;
	}

}
