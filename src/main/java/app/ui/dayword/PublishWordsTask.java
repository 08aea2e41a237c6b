package app.ui.dayword;

import android.os.Handler;

/**
 * Waits until the word list is filled, then hands it to the adapter.
 */
public final class PublishWordsTask implements Runnable {
    private final DayWordFragment fragment;

    public PublishWordsTask(DayWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DayWordFragment f = fragment;

        // An empty list is taken to mean loading is unfinished, so a source with no rows keeps
        // re-posting every 100 ms.
        if (f.words.isEmpty()) {
            // Not loaded yet: check again shortly
            new Handler().postDelayed(new PublishWordsTask(f), 100L);
        } else {
            // The adapter gets the fragment's own list, not a copy.
            f.getAdapter().setPhrases(f.words);
        }
    }
}
