package app.favorites.ui;

/**
 * Shows an ad on the activity, but only while the fragment is still attached when the delayed run
 * fires.
 */
public final class ShowAdRunnable implements Runnable {
    public final /* synthetic */ AcronymWordsFragment fragment;

    public /* synthetic */ ShowAdRunnable(AcronymWordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AcronymWordsFragment fragment = this.fragment;
        int i = AcronymWordsFragment.DEFAULT_POSITION;
        f.p.c.j_2.e(fragment, "this$0");
        if (fragment.E()) {
            c.p.b.e_2 activity = fragment.n0();
            f.p.c.j_2.d(activity, "requireActivity()");
            d.d.b.c.a.n0(activity, false, 1);
        }
    }
}
