/*
 * Dispatches clicks by view id. The start layout opens either the categories or the fun time
 * fragment and dismisses the update dialog a second later, the yes view resets app-wide session
 * flags and removes the task, and any other view marks the app visible, sets skipNextClick and
 * dismisses the update dialog at once.
 */
package app.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import app.dorbeno.categories.CategoriesFragment;
import app.favorites.ui.FunTimeFragment;
import app.util.UiUtils;
import com.garronex.estra.App;
import com.garronex.estra.MainActivity;
import com.garronex.estra.R;

import kotlin.jvm.internal.Intrinsics;

public final class StartButtonClickListener implements View.OnClickListener {
	public final MainActivity activity;
	
	/**
	 * Fixed at construction: true opens CategoriesFragment, false opens FunTimeFragment.
	 */
	public final boolean useCategories;
	
	public StartButtonClickListener(MainActivity mainActivity, boolean z) {
		this.activity = mainActivity;
		this.useCategories = z;
	}
	
	@Override
	public final void onClick(View view) {
	    MainActivity mainActivity = this.activity;
	    boolean useCategories = this.useCategories;
	    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
	    Intrinsics.checkNotNull(view);
	    int id = view.getId();
	    if (id != R.id.lets_start_layout) {
	        if (id != R.id.yes_text) {
	            // Fallback for every id other than lets_start_layout and yes_text; it throws if
	            // updateDialog is null.
	            mainActivity.isAppVisible = true;
	            mainActivity.skipNextClick = true;
	            AlertDialog alertDialog = mainActivity.updateDialog;
	            Intrinsics.checkNotNull(alertDialog);
	            alertDialog.dismiss();
	        } else {
	            // Zeroes the static counters on App and sets skipNextForeground and pendingSession
	            // before the task is removed.
	            App.returnCount = 0;
	            App.skipNextForeground = true;
	            App.pendingSession = true;
	            App.sessionCount = 0;
	            mainActivity.finishAndRemoveTask();
	        }
	    } else {
	        mainActivity.isAppVisible = true;
	        String name;
	        if (useCategories) {
	            name = CategoriesFragment.class.getName();
	            Intrinsics.checkNotNullExpressionValue(name, "CategoriesFragment::class.java.name");
	            UiUtils.openFragment(mainActivity, CategoriesFragment.class, name);
	        } else {
	            name = FunTimeFragment.class.getName();
	            Intrinsics.checkNotNullExpressionValue(name, "FunTimeFragment::class.java.name");
	            UiUtils.openFragment(mainActivity, FunTimeFragment.class, name);
	        }
	        // The Handler is bound to the current thread's looper; updateDialog must still be
	        // non-null when the delayed dismissal runs 1000 ms later.
	        new Handler().postDelayed(new DismissDialogRunnable(mainActivity), 1000L);
	    }
	}
}
