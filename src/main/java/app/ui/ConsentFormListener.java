/*
 * Called when the consent form is dismissed, or directly by ConsentSuccessListener with a null
 * error when no form is needed. It reports a form error with a toast, then continues the
 * activity's setup from the saved state only if the consent information now allows ad requests.
 */
package app.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.garronex.estra.MainActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.garronex.estra.R;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
	public final MainActivity activity;
	
	public final Bundle savedInstanceState;
	
	public ConsentFormListener(MainActivity mainActivity, Bundle bundle) {
		this.activity = mainActivity;
		this.savedInstanceState = bundle;
	}
	
	@Override
	public final void onConsentFormDismissed(FormError formError) {
		MainActivity mainActivity = this.activity;
		Bundle savedInstanceState = this.savedInstanceState;
		Intrinsics.checkNotNullParameter(mainActivity, "this$0");
		// A non-null error only adds the toast; the canRequestAds check below still runs either
		// way.
		if (formError != null) {
			Toast.makeText(mainActivity.getApplicationContext(), mainActivity.getString(R.string.could_not_load_ads_because_consent_is_not_given), Toast.LENGTH_SHORT).show();
		}
		ConsentInformation consentInformation = mainActivity.consentInformation;
		// consentInformation is a late-initialized activity property; reaching here before it is
		// set throws instead of continuing.
		if (consentInformation == null) {
			Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
			throw null;
		}
		// When ads still cannot be requested, initFromSavedState is not called from here at all.
		if (consentInformation.canRequestAds()) {
			mainActivity.initFromSavedState(savedInstanceState);
		}
	}
}
