package app.dictionary.favorites;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

/** Click listener that dismisses the fragment's popup window if it is showing. */
public final class PopupDismissClickListener implements View.OnClickListener {
    /** The fragment. */
    public final TranslateFragment fragment;

    /**
     * Instantiates a new popup dismiss click listener.
     *
     * @param fragment the fragment
     */
    public PopupDismissClickListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TranslateFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PopupWindow popupWindow = fragment.popupWindow;
        // A null popup means it was never initialised; this throws instead of failing silently.
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
            throw null;
        }
        // Dismiss is called only while the popup is showing, so repeated clicks are harmless.
        if (popupWindow.isShowing()) {
            PopupWindow window = fragment.popupWindow;
            if (window == null) {
                Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
                throw null;
            }
            window.dismiss();
        }
    }
}
