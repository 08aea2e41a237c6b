/*
 * Handles the star on a phrase-book row. Unstarring opens a dialog whose yes button runs
 * FavoriteConfirmClickListener, and that dialog is stored on the adapter. Starring reports
 * FavoriteToggled and updates the icon at once. Both paths use a data index derived from the
 * adapter position.
 */
package app.list;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.garronex.estra.R;

import java.util.Objects;

public final class StarToggleClickListener implements View.OnClickListener {
    public final PhraseHolder host;
    
    public StarToggleClickListener(final PhraseHolder host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        final PhraseHolder host = this.host;
        final int position = host.getAdapterPosition();
        // Subtracts one row for every maxItems positions. For example, position 7 with maxItems 5
        // gives 7 - 7 / 5 = 6, while position -1 (no position) gives -1 and is skipped below.
        // maxItems must be nonzero.
        final int index = position - position / host.maxItems;
        if (index >= 0) {
            if (host.selected) {
                // The dialog cannot be cancelled by touching outside it; only yes or cancel closes
                // it, and cancel changes nothing.
                host.adapter.dialog = new AlertDialog.Builder(host.binding.starButton.getContext()).setTitle(R.string.unfavorite).setMessage(R.string.unfavorite_message).setPositiveButton(R.string.yes, new FavoriteConfirmClickListener(host, index)).setNegativeButton(R.string.cancel, DismissClickListener.dismissListener).setCancelable(false).show();
            } else {
                final DorbeNoAdapter.DorbeNoListener listener = host.adapter.listener;
                Objects.requireNonNull(listener);
                listener.onDorbeNoEvent(new DorbeNoEvent.FavoriteToggled(index));
                final ImageView favorite = host.binding.starButton;
                int imageResource;
                // selected is false here, so this sets it and shows the gold star.
                if (!host.selected) {
                    host.selected = true;
                    imageResource = R.mipmap.star_gold;
                } else {
                    host.selected = false;
                    imageResource = R.drawable.ic_star_new;
                }
                favorite.setImageResource(imageResource);
            }
        }
    }
}
