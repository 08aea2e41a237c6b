/*
 * Routes clicks on the typing translator's no-connection dialog by view id. Cancel leaves the
 * screen through the activity's back handling. OK retries the internet check.
 */
package app.dashboard;

import android.view.View;

import com.garronex.estra.R;

import app.ui.dialog.NoConnectionDialog;

public final class NoConnectionRetryListener
implements View.OnClickListener {

	public final NoConnectionDialog dialog;
	public final TypingTranslatorFragment owner;

	public NoConnectionRetryListener(NoConnectionDialog noConnectionDialog, TypingTranslatorFragment fragment) {
		this.dialog = noConnectionDialog;
		this.owner = fragment;
	}

	/**
	 * Cancel dismisses and goes back if the fragment is attached; OK dismisses and checks the
	 * connection again.
	 */
	public final void onClick(View it) {
		NoConnectionDialog noConnectionDialog = this.dialog;
		TypingTranslatorFragment typingTranslatorFragment = this.owner;
		View view = it;
		int id = view.getId();
		// Ids other than cancel and OK fall through, and the click has no effect.
		if (id != R.id.cancel_btn) {
			if (id == R.id.ok_btn) {
				noConnectionDialog.dismiss();
				typingTranslatorFragment.checkInternet();
			}
		} else {
			noConnectionDialog.dismiss();
			// isAdded guards requireActivity, which throws once the fragment is detached. The
			// dialog is dismissed either way.
			if (typingTranslatorFragment.isAdded()) {
				typingTranslatorFragment.requireActivity().onBackPressed();
			}
		}
	}
}
