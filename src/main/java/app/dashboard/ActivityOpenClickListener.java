package app.dashboard;

import app.util.UiUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that takes the host activity of a WordDetailFragment one screen back.
 */
public final class ActivityOpenClickListener implements View.OnClickListener {
    public final WordDetailFragment fragment;

    public ActivityOpenClickListener(WordDetailFragment wordDetailFragment) {
        this.fragment = wordDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment wordDetailFragment = this.fragment;
        int i = WordDetailFragment.INITIAL_FLAG;
        Intrinsics.checkNotNullParameter(wordDetailFragment, "this$0");
        // No E() check here, so a click on a detached fragment makes requireActivity() throw
        // IllegalStateException.
        FragmentActivity activity = wordDetailFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        UiUtils.finishActivity(activity);
    }
}
