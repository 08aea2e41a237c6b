/*
 * Runs after consent information updates successfully and picks between two paths that both end in
 * ConsentFormListener: if ads can already be requested it calls that listener directly with no
 * error, otherwise it lets the platform load and show the consent form, and the same listener
 * reacts when that form closes.
 */
package app.ui;

import android.os.Bundle;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.garronex.estra.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
	public final MainActivity activity;
	
	public final Bundle savedInstanceState;
	
	public ConsentSuccessListener(MainActivity mainActivity, Bundle bundle) {
		this.activity = mainActivity;
		this.savedInstanceState = bundle;
	}
	
	// Shows the consent form only when ads cannot be requested yet.
	@Override
	public final void onConsentInfoUpdateSuccess() {
		MainActivity mainActivity = this.activity;
		Bundle savedInstanceState = this.savedInstanceState;
		Intrinsics.checkNotNullParameter(mainActivity, "this$0");
		ConsentFormListener formListener = new ConsentFormListener(mainActivity, savedInstanceState);
		ConsentForm.OnConsentFormDismissedListener dismissedListener = formListener;
		// Queries UserMessagingPlatform afresh instead of reading the activity's own
		// consentInformation field.
		if (UserMessagingPlatform.getConsentInformation(mainActivity).canRequestAds()) {
			formListener.onConsentFormDismissed(null);
		} else {
			UserMessagingPlatform.loadAndShowConsentFormIfRequired(mainActivity, dismissedListener);
		}
	}
}
