package app.history.ui;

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
        // 0 is View.VISIBLE: the button stays if the editor is open in place of the text.
        if (host.inputText.getVisibility() == 0) {
            host.editImage.setVisibility(8);
        }
    }
}
