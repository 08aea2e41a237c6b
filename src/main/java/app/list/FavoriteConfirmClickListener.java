/*
 * The yes button of the phrase-book unfavorite dialog. It reports FavoriteToggled for a data index
 * fixed when the dialog was built, then flips the holder's selected flag and its star icon.
 */
package app.list;

import android.content.DialogInterface;
import android.widget.ImageView;

import com.garronex.estra.R;

import java.util.Objects;

public final class FavoriteConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * The index is computed by StarToggleClickListener before the dialog opens and is not read
     * from the holder again, so it always names the item the user confirmed.
     */
    public final int index;
    
    public final PhraseHolder host;
    
    public FavoriteConfirmClickListener(final PhraseHolder host, final int index) {
        this.host = host;
        this.index = index;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        final PhraseHolder host = this.host;
        final int index = this.index;
        final DorbeNoAdapter.DorbeNoListener listener = host.adapter.listener;
        Objects.requireNonNull(listener);
        listener.onDorbeNoEvent(new DorbeNoEvent.FavoriteToggled(index));
        final ImageView favorite = host.binding.starButton;
        int imageResource;
        // The dialog opens only while selected is true, so this normally clears the flag and shows
        // the plain star.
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
