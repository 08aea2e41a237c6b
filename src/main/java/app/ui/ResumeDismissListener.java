/*
 * When the attached dialog is dismissed, replays the dashboard's entrance animation with an
 * argument of 100 if the activity's current fragment is a DashboardFragment; any other fragment,
 * or none, is left untouched.
 */
package app.ui;

import android.content.DialogInterface;

import app.dashboard.DashboardFragment;
import com.garronex.estra.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ResumeDismissListener implements DialogInterface.OnDismissListener {
	public final MainActivity activity;
	
	public ResumeDismissListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		MainActivity mainActivity = this.activity;
		Intrinsics.checkNotNullParameter(mainActivity, "this$0");
		BaseFragment currentFragment = mainActivity.getCurrentFragment();
		if (currentFragment != null && (currentFragment instanceof DashboardFragment)) {
			((DashboardFragment) currentFragment).animateEntrance(100L);
		}
	}
}
