package app.ui.dayword;

import androidx.fragment.app.FragmentActivity;

import app.util.UiUtils;

public final class RequestReviewRunnable implements Runnable {
    private final DayWordFragment fragment;

    public RequestReviewRunnable(DayWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DayWordFragment f = fragment;

        // The review prompt is shown only while the fragment is still added, so requireActivity
        // has an activity to return.
        if (f.isAdded()) {
            FragmentActivity activity = f.requireActivity();
            UiUtils.setLoading(activity, false, 1);
        }
    }
}
