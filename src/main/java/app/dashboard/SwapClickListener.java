package app.dashboard;

import android.view.View;

/**
 * Swaps the typing translator's languages, and its texts when there is a translation.
 */
public final class SwapClickListener implements View.OnClickListener {
    public final TypingTranslatorFragment owner;

    public SwapClickListener(TypingTranslatorFragment fragment) {
        this.owner = fragment;
    }

    public final void onClick(View v) {
        // Keeps no state. Each click calls swapLanguages once.
        this.owner.swapLanguages();
    }
}
