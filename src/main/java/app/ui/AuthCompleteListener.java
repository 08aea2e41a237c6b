/*
 * Receives the result of a Firebase sign-in task and hands control back to the activity by calling
 * initFirebaseChecks when it succeeded.
 */
package app.ui;

import com.garronex.estra.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import kotlin.jvm.internal.Intrinsics;

public final class AuthCompleteListener implements OnCompleteListener<AuthResult> {
	public final MainActivity activity;
	
	@Override
	public final void onComplete(Task<AuthResult> task) {
		MainActivity mainActivity = this.activity;
		Intrinsics.checkNotNullParameter(mainActivity, "this$0");
		Intrinsics.checkNotNullParameter(task, "it");
		// A failed sign-in is not retried and only prints a message to standard output, so
		// initFirebaseChecks never runs after a failure.
		if (task.isSuccessful()) {
			mainActivity.initFirebaseChecks();
		} else {
			System.out.println("Authentication failed");
		}
	}
	
	public AuthCompleteListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}
}
