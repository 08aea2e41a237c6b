package app.ui.dayword;

import androidx.fragment.app.FragmentActivity;

public final class RequestReviewRunnable implements Runnable {
    private final DayWordFragment fragment;

    public RequestReviewRunnable(DayWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DayWordFragment f = fragment;

        int i = DayWordFragment.START_INDEX;
        // The review prompt is shown only when E() returns true; requireActivity throws if the
        // fragment is detached by then.
        if (f.E()) {
            FragmentActivity activity = f.requireActivity();
            d.d.b.c.a.n0(activity, false, 1);
        }
    }
}
