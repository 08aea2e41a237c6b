package app.dictionary.favorites;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.images.ActivityHolder;

// Closes the dialog and opens the Play Store page of the Google app.
public final class OpenGoogleAppListener implements DialogInterface.OnClickListener {

	public final TranslateFragment fragment;
	// The one-click mic's dialog has no fragment: the page opens from its activity instead.
	public final ActivityHolder holder;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		final Fragment fragment = this.fragment;
		// Dismissed first, so the dialog closes even when no app can open the link.
		dialog.dismiss();
		try {
			(fragment != null ? fragment.requireContext() : holder.getActivity()).startActivity(new Intent("android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")));
		} catch(Exception e) {
			// For example, when no app handles the link, the exception is only logged.
			e.printStackTrace();
		}
	}

	public OpenGoogleAppListener(TranslateFragment fragment) {
		this.fragment = fragment;
		this.holder = null;
	}

	public OpenGoogleAppListener(ActivityHolder holder) {
		this.fragment = null;
		this.holder = holder;
	}

}
