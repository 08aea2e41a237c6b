package app.history.ui;

import android.view.View;

/**
 * Delayed task that hides the edit button again after a long press.
 */
public final class HideControlsRunnable implements Runnable {
    public final InputHolder host;
    
    public HideControlsRunnable(final InputHolder host) {
        this.host = host;
    }
    
    @Override
    public final void run() {
        final InputHolder host = this.host;
        // The button stays if the editor is open in place of the text.
        if (host.inputText.getVisibility() == View.VISIBLE) {
            host.editImage.setVisibility(View.GONE);
        }
    }
}
