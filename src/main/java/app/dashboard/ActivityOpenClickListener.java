package app.dashboard;

import app.util.UiUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that takes the host activity of an AboutFragment one screen back.
 */
public final class ActivityOpenClickListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public ActivityOpenClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment aboutFragment = this.fragment;
        Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
        // No isAdded() check here, so a click on a detached fragment makes requireActivity() throw
        // IllegalStateException.
        FragmentActivity activity = aboutFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        UiUtils.finishActivity(activity);
    }
}
