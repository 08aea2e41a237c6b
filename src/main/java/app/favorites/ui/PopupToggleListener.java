package app.favorites.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the popup if it is showing; a second click while it is hidden does nothing.
 */
public final class PopupToggleListener implements View.OnClickListener {
    public final /* synthetic */ SocialMediaWordsFragment fragment;

    public /* synthetic */ PopupToggleListener(SocialMediaWordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SocialMediaWordsFragment fragment = this.fragment;
        int i = SocialMediaWordsFragment.INITIAL_POSITION;
        f.p.c.j_2.e(fragment, "this$0");
        PopupWindow popupWindow = fragment.popupWindow;
        // Throws when the popup was never initialised, instead of silently ignoring the click.
        if (popupWindow == null) {
            f.p.c.j_2.i("popupWindow");
            throw null;
        } else if (popupWindow.isShowing()) {
            PopupWindow popupWindow2 = fragment.popupWindow;
            if (popupWindow2 != null) {
                popupWindow2.dismiss();
            } else {
                f.p.c.j_2.i("popupWindow");
                throw null;
            }
        }
    }
}
