package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garronex.estra.App;
import com.garronex.estra.R;

import app.ui.dialog.CurrentDictionaryDialog;
import app.ui.dialog.DeleteConfirmListener;
import app.ui.dialog.NoteDismissListener;

// The following listener processes all user input for the
// Current Dictionary Dialog window that is used to manage
// the app's dictionaries. It initializes the dialog and
// populates the various widgets with input listeners
// of their own.
public final class DictionaryDialogClickListener implements View.OnClickListener {

	public final SettingsFragment fragment;

	@Override
	public final void onClick(View view) {

		// The same flag guards every settings dialog, so a second tap does nothing while one is
		// open.
		final SettingsFragment fragment = this.fragment;

		CurrentDictionaryDialog dialog;
		if(!fragment.dirty) {
			// Use the flag to prevent further input events from triggering
			// any co-dependent events.
			fragment.dirty = true;

			// Creating the dictionary dialog.
			dialog = new CurrentDictionaryDialog(fragment.requireContext());
			// Set before show() so that closing the dialog in any way clears the flag.
			dialog.setOnDismissListener(new DictionaryDialogDismissListener(
					fragment));
			DeleteDictionaryListener cl = new DeleteDictionaryListener(fragment);

			dialog.show();
			// The layout is set after show(), so findViewById below works on views that exist.
			dialog.setContentView(R.layout.dialog_current_dictionary);
			dialog.setCancelable(false);  // Locks the dialog

			TextView current = dialog.findViewById(R.id.current_dictionary);
			Button delete = dialog.findViewById(R.id.delete_btn);
			Button exit = dialog.findViewById(R.id.close_btn);

			// Change listener for the button that is used to end the
			// popup window.
			exit.setOnClickListener(new NoteDismissListener(dialog));

			// Remember the original horizontal padding of the
			// 'Delete' button.
			dialog.paddingStart = delete.getPaddingLeft();
			dialog.paddingEnd = delete.getPaddingRight();

			// The text shows the language pair of the installed dictionary.
			String selected = App.getPrefs().getDictionary();
			// Any other value, including an empty one, falls to default and shows "no dictionary"
			// with a disabled Delete button.
			switch(selected) {
				case "spanish":
					current.setText(dialog.getContext().getString(
							R.string.english) + " - " +
							dialog.getContext().getString(
									R.string.spanish
					)); break;
				case "french":
					current.setText(dialog.getContext().getString(
							R.string.english) + " - " +
							dialog.getContext().getString(
									R.string.french
					)); break;
				case "german":
					current.setText(dialog.getContext().getString(
							R.string.english) + " - " +
							dialog.getContext().getString(
									R.string.german
					)); break;
				case "korean":
					current.setText(dialog.getContext().getString(
							R.string.english) + " - " +
							dialog.getContext().getString(
									R.string.korean
					)); break;
				case "japanese":
					current.setText(dialog.getContext().getString(
							R.string.english) + " - " +
							dialog.getContext().getString(
									R.string.japanese
					)); break;
				default: {
					current.setText(dialog.getContext().getString(
									R.string.no_dictionary
							)
					);
					// To handle the case when there is no installed
					// dictionary set, the 'Delete' button is disabled and
					// styled as such.
					delete.setEnabled(false);
					delete.setBackground(dialog.getContext().getResources().getDrawable(
									R.drawable.border_rounded_gray,
									null
							)
					);
					// The padding saved from the active 'Delete' button
					// is restored after the background change.
					delete.setPadding(
							dialog.paddingStart, 0, dialog.paddingEnd,0
					);
				}
			}

			// The listener is attached even when the button is disabled.
			delete.setOnClickListener(new DeleteConfirmListener(
					dialog, cl)
			);

			// Graphical transformations to set the size and dimming
			// of the dialog window frame that contains the other widgets.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			Window window = dialog.getWindow();
			// Only checked with assertions enabled; a null window would fail on the next call.
			assert window != null;
			window.setBackgroundDrawableResource(
					android.R.color.transparent
			);
			window.setDimAmount(0.7f);
			params.copyFrom(window.getAttributes());
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
		}
	}

	public DictionaryDialogClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}
}
