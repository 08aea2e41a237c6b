/*
 * Handles taps on a translation card's star. Unstarring needs confirmation through a dialog whose
 * yes button runs FavoriteDialogConfirmListener. Starring reports FavoriteToggled at once and
 * updates the icon directly. Both paths flip the holder's starred flag, which is the state they
 * share.
 */
package app.history.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.garronex.estra.R;

import java.util.Objects;

import app.list.PhraseAdapter;
import app.list.TranslationResult;

public final class FavoriteToggleClickListener implements View.OnClickListener {
    public final TranslationHolder host;
    
    public FavoriteToggleClickListener(final TranslationHolder host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        final TranslationHolder host = this.host;
        if (host.starred) {
            // setCancelable(false) means only yes or cancel can close the dialog. Cancel just
            // dismisses it, leaving starred and the icon unchanged.
            new AlertDialog.Builder(host.binding.starButton.getContext()).setTitle(R.string.unfavorite).setMessage(R.string.unfavorite_message).setPositiveButton(R.string.yes, new FavoriteDialogConfirmListener(host)).setNegativeButton(R.string.cancel, ConfirmDismissListener.dismissListener).setCancelable(false).show();
        } else {
            final PhraseAdapter.PhraseListener listener = host.adapter.listener;
            Objects.requireNonNull(listener);
            listener.onPhraseEvent(new TranslationResult.FavoriteToggled(host.getAdapterPosition()));
            final ImageView favorite = host.binding.starButton;
            int imageResource;
            // In this branch starred is false, so it becomes true and the gold star is shown.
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
}
