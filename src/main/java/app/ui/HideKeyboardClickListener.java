/*
 * On click, finishes the help fragment's host activity through UiUtils.finishActivity.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.util.UiUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HideKeyboardClickListener implements View.OnClickListener {
    public final HelpFragment fragment;

    public HideKeyboardClickListener(HelpFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment2 = this.fragment;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        // requireActivity throws IllegalStateException when the fragment is not attached, so a
        // click after detaching crashes instead of doing nothing.
        FragmentActivity activity = fragment2.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        UiUtils.finishActivity(activity);
    }
}
