package app.ui;

import android.os.Bundle;

import com.google.android.gms.internal.consent_sdk.zzbg;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzct;
import com.garronex.estra.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentSuccessListener implements d.d.b.d.c_2.b_2 {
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
		boolean initialized = MainActivity.initialized;
		Intrinsics.checkNotNullParameter(mainActivity, "this$0");
		ConsentFormListener formListener = new ConsentFormListener(mainActivity, savedInstanceState);
		d.d.b.d.b_2.a dismissedListener = formListener;
		if (zzc.zza(mainActivity).zzb().canRequestAds()) {
			formListener.a(null);
		} else {
			zzbq formProvider = zzc.zza(mainActivity).zzc();
			zzct.zza();
			formProvider.zzb(new zzbg(mainActivity, formListener), dismissedListener::a);
		}
	}
}
