package app.camera.capture;

import android.view.View;
import android.widget.PopupWindow;

import com.android.tools.r8.GeneratedOutlineSupport;

import app.speech.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

/** Click listener that dismisses the popup and applies the "fr" language. */
public final class FrenchLanguageClickListener implements View.OnClickListener {
	/** The fragment. */
	public final LanguageFragment fragment;

	/**
	 * Instantiates a new french language click listener.
	 *
	 * @param fragment the fragment
	 */
	public FrenchLanguageClickListener(LanguageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		LanguageFragment fragment = this.fragment;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		PopupWindow popupWindow = fragment.popupWindow;
		if (popupWindow == null) {
			Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
			throw null;
		}

		// The popup is closed first; this repeats the French popup listener.
		popupWindow.dismiss();
		AppPreferences prefs = fragment.prefs;
		if (prefs == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}

		// The translator opens only when selectLanguage returns true for "fr".
		if (GeneratedOutlineSupport.selectLanguage(prefs, "fr", fragment, false))
			fragment.openTranslator();
	}
}
