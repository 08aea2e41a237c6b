package app.dashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * OK of the "no speech recognizer" dialog: opens the store page of the Google app, which brings
 * one.
 */
public final class DialogOkClickListener implements DialogInterface.OnClickListener {
	public final ConversationFragment fragment;

	public DialogOkClickListener(ConversationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// startActivity throws ActivityNotFoundException when nothing can open the link; it is
		// only logged, and the dialog is already gone.
		try {
			fragment.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
