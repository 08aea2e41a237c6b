/*
 * Runs when the consent information update fails: the activity still continues its setup from the
 * saved state, the user sees a short toast saying ads could not load, and the error code and
 * message are logged as a warning.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.garronex.estra.MainActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.garronex.estra.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
	public final MainActivity activity;
	
	public final Bundle savedInstanceState;
	
	public ConsentFailureListener(MainActivity mainActivity, Bundle bundle) {
		this.activity = mainActivity;
		this.savedInstanceState = bundle;
	}
	
	@Override
	public final void onConsentInfoUpdateFailure(FormError formError) {
		MainActivity mainActivity = this.activity;
		Bundle savedInstanceState = this.savedInstanceState;
		Intrinsics.checkNotNullParameter(mainActivity, "this$0");
		// Setup proceeds even though consent is unknown, so the app still opens after this
		// failure.
		mainActivity.initFromSavedState(savedInstanceState);
		Toast.makeText(mainActivity.getApplicationContext(), mainActivity.getString(R.string.could_not_load_ads_because_consent_is_not_given), Toast.LENGTH_SHORT).show();
		// Formats as "code: message"; for example an error code of 2 with the message "timeout"
		// logs "2: timeout" under the DictionaryActivity tag.
		String message = String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(formError.getErrorCode()), formError.getMessage()}, 2));
		Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
		Log.w("DictionaryActivity", message);
	}
}
