package app.camera.capture;

import android.view.View;
import android.widget.PopupWindow;

import com.android.tools.r8.GeneratedOutlineSupport;

import app.speech.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

/** Click listener that dismisses the popup and applies the "en" language. */
public final class EnglishForSpanishUiListener implements View.OnClickListener {
    /** The fragment. */
    public final LanguageFragment fragment;

    /**
     * Instantiates a new english popup click listener.
     *
     * @param fragment the fragment
     */
    public EnglishForSpanishUiListener(LanguageFragment fragment) {
        // Only the fragment is captured; the popup and prefs are looked up on each click.
        this.fragment = fragment;
    }

    @Override
	public final void onClick(View view) {
		LanguageFragment fragment = this.fragment;
		// Throws with the name this$0 before any popup field is read if the captured fragment is
		// null.
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		PopupWindow popupWindow = fragment.popupWindow;
		if (popupWindow == null) {
			Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
			throw null;
		}

		// The popup is dismissed before the language is applied.
		popupWindow.dismiss();
		// Checked only after the dismiss, so a missing prefs still leaves the popup closed when it
		// throws.
		AppPreferences prefs = fragment.prefs;
		if (prefs == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}

		// The translator opens only when selectLanguage returns true for "en".
		if (GeneratedOutlineSupport.selectLanguage(prefs, "en", fragment, false))
			fragment.openTranslator();
	}

}
