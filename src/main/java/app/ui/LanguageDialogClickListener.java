package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.garronex.estra.App;
import com.garronex.estra.R;

import app.ui.dialog.EnglishLanguageListener;
import app.ui.dialog.FrenchLanguageListener;
import app.ui.dialog.GermanLanguageListener;
import app.ui.dialog.JapaneseLanguageListener;
import app.ui.dialog.KoreanLanguageListener;
import app.ui.dialog.LanguageDialog;
import app.ui.dialog.SpanishLanguageListener;
import app.ui.dialog.LanguageDialogCancelListener;

// The following listener processes all user input for the
// Language Dialog window that is used to change the app's
// language. It initializes the dialog and populates the
// various widgets with input listeners of their own.
public final class LanguageDialogClickListener implements View.OnClickListener {

	public final SettingsFragment fragment;

	@Override
	public final void onClick(View view) {

		// The flag is shared by all settings dialogs, so only one of them can be open at a time;
		// the dismiss listener clears it again.
		final SettingsFragment fragment = this.fragment;

		LanguageDialog dialog;
		if(!fragment.dirty) {
			// Use the flag to prevent further input events from triggering
			// any co-dependent events.
			fragment.dirty = true;

			dialog = new LanguageDialog(fragment.requireContext());
			// Set before show() so that any way the dialog closes clears the flag.
			dialog.setOnDismissListener(new LanguageDialogDismissListener(
					fragment));
			ConfirmClickListener onClick = new ConfirmClickListener(dialog, fragment);

			// setContentView and findViewById follow show(), so the window and its views exist
			// before the buttons are looked up.
			dialog.show();
			dialog.setContentView(R.layout.dialog_language);
			dialog.setCancelable(false);  // Locks the dialog

			// Configuration of the buttons that are associated with
			// a change of the active language.
			dialog.englishButton = dialog.findViewById(R.id.english_btn);
			dialog.spanishButton = dialog.findViewById(R.id.spanish_btn);
			dialog.japaneseButton = dialog.findViewById(R.id.japanese_btn);
			dialog.koreanButton = dialog.findViewById(R.id.korean_btn);
			dialog.frenchButton = dialog.findViewById(R.id.french_btn);
			dialog.germanButton = dialog.findViewById(R.id.german_btn);
			Button ok = dialog.findViewById(R.id.ok_btn);
			Button cancel = dialog.findViewById(R.id.cancel_btn);

			// The default Language assignment is checked here and
			// then applied to the widget graphics.
			String def;
			// An empty stored language means none was chosen yet, so the device language is
			// preselected instead.
			if(App.getPrefs().getAppLanguage().isEmpty()) {
				def = getSystemLanguage(dialog.getContext());
			} else {
				def = App.getPrefs().getAppLanguage();
			}

			// Remember the original horizontal padding of the buttons
			// before any of them gets restyled.
			dialog.paddingStart = dialog.englishButton.getPaddingLeft();
			dialog.paddingEnd = dialog.englishButton.getPaddingRight();
			dialog.selectLanguage(def);

			// Change listeners for each of the buttons
			dialog.englishButton.setOnClickListener(new EnglishLanguageListener(dialog));
			dialog.spanishButton.setOnClickListener(new SpanishLanguageListener(dialog));
			dialog.japaneseButton.setOnClickListener(new JapaneseLanguageListener(dialog));
			dialog.koreanButton.setOnClickListener(new KoreanLanguageListener(dialog));
			dialog.frenchButton.setOnClickListener(new FrenchLanguageListener(dialog));
			dialog.germanButton.setOnClickListener(new GermanLanguageListener(dialog));

			// Change listeners for the base OK and Cancel buttons
			ok.setOnClickListener(onClick);
			cancel.setOnClickListener(new LanguageDialogCancelListener(dialog));

			// Graphical transformations to set the size and dimming of the
			// dialog window frame that contains the other widgets.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			Window window = dialog.getWindow();
			// Only checked with assertions enabled; a null window would otherwise fail on the next
			// line.
			assert window != null;
			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.setDimAmount(0.7f);
			// Copies the current attributes first so that only width and height change.
			params.copyFrom(window.getAttributes());
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
		}
	}

	// Uses the device language when the app offers it, English otherwise.
	private static String getSystemLanguage(Context context) {
		// Only the first locale in the device's preference list counts. For example "de" is kept,
		// while "it" becomes "en".
		String lang = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
		if(!"es".equals(lang) && !"ja".equals(lang) && !"ko".equals(lang)
				&& !"fr".equals(lang) && !"de".equals(lang)) {
			return "en";
		}
		return lang;
	}

	public LanguageDialogClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

}
