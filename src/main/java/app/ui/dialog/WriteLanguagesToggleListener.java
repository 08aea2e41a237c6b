/*
 * Shows the row for typing suggested languages while its toggle is checked, and hides it as GONE
 * when the toggle is unchecked. writeLanguagesLayout must be set before the first change, or
 * either branch throws UninitializedPropertyAccessException.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class WriteLanguagesToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final RateDialog dialog;

    public WriteLanguagesToggleListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            LinearLayout linearLayout = dialog.writeLanguagesLayout;
            if (linearLayout != null) {
                // The row is hidden below as GONE, so it then takes up no space.
                linearLayout.setVisibility(View.VISIBLE);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("writeLanguages");
            throw null;
        }
        // This listener only changes the row's visibility; it does not touch any text typed in the
        // row.
        LinearLayout linearLayout2 = dialog.writeLanguagesLayout;
        if (linearLayout2 != null) {
            linearLayout2.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("writeLanguages");
            throw null;
        }
    }
}
