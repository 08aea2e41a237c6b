package app.ui;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.databinding.DrawerBinding;
import com.garronex.estra.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OpenDrawerClickListener implements View.OnClickListener {
	public final MainActivity activity;
	
	// Opens the drawer on the end side.
	@Override
	public final void onClick(View view) {
		MainActivity mainActivity = this.activity;
		Intrinsics.checkNotNullParameter(mainActivity, "this$0");
		DrawerBinding binding = mainActivity.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		DrawerLayout navDrawer = binding.navDrawer;
		// Gravity.END resolves to the right-hand drawer in left-to-right
		// layouts. If no drawer view exists on that side, the click throws.
		navDrawer.openDrawer(Gravity.END, true);
	}
	
	public OpenDrawerClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}
}
