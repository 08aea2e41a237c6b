/*
 * Click handler that moves a TranslateDialog's input spinner to the fixed index given at
 * construction.
 */
package app.ui.dialog;

import android.view.View;

public final class InputSpinnerSelectListener implements View.OnClickListener {
    public final TranslateDialog owner;
    public final int index;

    public InputSpinnerSelectListener(TranslateDialog owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Set before setSelection so the flag is already true by the time the spinner's selection
        // change is handled.
        owner.pendingTranslate = true;
        owner.inputSpinner.setSelection(index);
    }
}
