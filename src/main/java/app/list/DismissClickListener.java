/*
 * A stateless dialog button handler that only dismisses its dialog. Its single shared instance
 * serves as the cancel button of the phrase-book unfavorite dialog.
 */
package app.list;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener dismissListener;
    
    static {
        dismissListener = new DismissClickListener();
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
