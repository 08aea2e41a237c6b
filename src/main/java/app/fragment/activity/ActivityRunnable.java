/*
 * Clears the loading indicator on the activity that hosts a phrases fragment. It does this only
 * while the fragment is attached, because requireActivity throws otherwise.
 */
package app.fragment.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.UiUtils;

public final class ActivityRunnable
        implements Runnable {
    public final PhrasesFragment host;
    
    public ActivityRunnable(final PhrasesFragment host) {
        this.host = host;
    }
    
    @Override
    public final void run() {
        Fragment host = this.host;
        if (host.isAdded()) {
            FragmentActivity activity = host.requireActivity();
            // The second argument turns loading off.
            UiUtils.setLoading(activity, false, 1);
        }
    }
}
