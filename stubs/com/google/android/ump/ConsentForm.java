// Stand-in for com.google.android.ump.ConsentForm (User Messaging Platform, not served by the
// registry): only its dismissal callback, which the UserMessagingPlatform stand-in calls.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
