/*
 * Opens the app's own store page through a market URI built from the package name when the dialog
 * button is clicked.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garronex.estra.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RateAppClickListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;
	
	public RateAppClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		MainActivity mainActivity = this.activity;
		Intrinsics.checkNotNullParameter(mainActivity, "this$0");
		try {
			mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + mainActivity.getPackageName())));
		} catch (Exception exception) {
			// Any exception, such as no installed activity handling the URI, is caught and
			// dropped, so the click simply does nothing.
			exception.getLocalizedMessage();
		}
	}
}
