package app.dashboard;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.UiUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that takes the host activity of a DictionaryFragment one screen back.
 */
public final class DictionaryBackClickListener implements View.OnClickListener {
    public final DictionaryFragment fragment;

    public DictionaryBackClickListener(DictionaryFragment dictionaryFragment) {
        this.fragment = dictionaryFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment dictionaryFragment = this.fragment;
        // Throws NullPointerException if the listener was built with a null fragment, before any
        // activity is looked up.
        Intrinsics.checkNotNullParameter(dictionaryFragment, "this$0");
        // No isAdded() check here, so a click on a detached fragment makes requireActivity() throw
        // IllegalStateException.
        FragmentActivity activity = dictionaryFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // The activity is finished outright, not popped through the fragment back stack.
        UiUtils.finishActivity(activity);
    }
}
