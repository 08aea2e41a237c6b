/*
 * The yes button of the translation unfavorite dialog. It reports FavoriteToggled for the holder's
 * position, then flips the holder's starred flag and swaps the star icon to match.
 */
package app.history.ui;

import android.content.DialogInterface;
import android.widget.ImageView;

import com.garronex.estra.R;

import java.util.Objects;

import app.list.PhraseAdapter;
import app.list.TranslationResult;

public final class FavoriteDialogConfirmListener implements DialogInterface.OnClickListener {
    public final TranslationHolder host;
    
    public FavoriteDialogConfirmListener(final TranslationHolder host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final TranslationHolder host = this.host;
        final PhraseAdapter.PhraseListener listener = host.adapter.listener;
        Objects.requireNonNull(listener);
        // The event goes out first, so the listener gets the position before the holder's local
        // state changes.
        listener.onPhraseEvent(new TranslationResult.FavoriteToggled(host.getAdapterPosition()));
        final ImageView favorite = host.binding.starButton;
        int imageResource;
        // Flips the flag: false becomes true with the gold star, and true becomes false with the
        // plain star. The dialog opens only while starred, so here it normally clears.
        if (!host.starred) {
            host.starred = true;
            imageResource = R.mipmap.star_gold;
        } else {
            host.starred = false;
            imageResource = R.drawable.ic_star_new;
        }
        favorite.setImageResource(imageResource);
    }
}
