/*
 * Click handler that closes its SelectDictionaryDialog and takes no other action, so this click
 * selects no dictionary.
 */
package app.ui.dialog;

import android.view.View;

public final class SelectDictionaryCancelListener implements View.OnClickListener {
    public final SelectDictionaryDialog owner;

    public SelectDictionaryCancelListener(SelectDictionaryDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
