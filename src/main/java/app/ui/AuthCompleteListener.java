package app.ui;

import com.garronex.estra.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AuthCompleteListener implements d.d.b.b.m.e_2 {
	public final MainActivity activity;
	
	@Override
	public final void onComplete(d.d.b.b.m.j_2 task) {
		MainActivity mainActivity = this.activity;
		boolean initialized = MainActivity.initialized;
		Intrinsics.checkNotNullParameter(mainActivity, "this$0");
		Intrinsics.checkNotNullParameter(task, "it");
		if (task.r()) {
			mainActivity.checkFirebaseAuth();
		} else {
			System.out.println("Authentication failed");
		}
	}
	
	public AuthCompleteListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}
}
