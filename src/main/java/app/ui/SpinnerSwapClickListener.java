/*
 * Exchanges the selected positions of the source and target spinners in the activity's content
 * layout when clicked.
 */
package app.ui;

import android.view.View;

import app.databinding.DrawerBinding;
import com.garronex.estra.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SpinnerSwapClickListener implements View.OnClickListener {
	public final MainActivity activity;
	
	// Swaps the selections of the two spinners.
	@Override
	public final void onClick(View view) {
		MainActivity mainActivity = this.activity;
		Intrinsics.checkNotNullParameter(mainActivity, "this$0");
		DrawerBinding binding = mainActivity.binding;
		// binding is a late-initialized activity property; each of the four reads throws if the
		// layout has not been bound yet.
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		// Both positions are read before either is written; setting the source first would
		// otherwise lose its old value before the target is set.
		int sourcePosition = binding.content.sourceSpinner.getSelectedItemPosition();
		DrawerBinding binding2 = mainActivity.binding;
		if (binding2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		int targetPosition = binding2.content.targetSpinner.getSelectedItemPosition();
		DrawerBinding binding3 = mainActivity.binding;
		if (binding3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		// For example, source at 2 and target at 5 become source 5 and target 2; equal positions
		// leave both unchanged.
		binding3.content.sourceSpinner.setSelection(targetPosition);
		DrawerBinding binding4 = mainActivity.binding;
		if (binding4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		binding4.content.targetSpinner.setSelection(sourcePosition);
	}
	
	public SpinnerSwapClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}
}
