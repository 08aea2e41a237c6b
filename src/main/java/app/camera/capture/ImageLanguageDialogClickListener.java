/*
 * Builds a new text recognition language dialog for each click and attaches a
 * SourceLanguageDismissListener that receives both the dialog and the fragment, so that listener
 * runs when the dialog is dismissed.
 */
package app.camera.capture;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import com.garronex.estra.R;
import app.ui.dialog.TextRecognitionLanguageDialog;

/**
 * Opens a TextRecognitionLanguageDialog; its intro depends on whether the recognized text is empty.
 */
public final class ImageLanguageDialogClickListener implements View.OnClickListener {
    public final LanguageFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LanguageFragment languageFragment = this.fragment;
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context, so the click must arrive while it is.
        Context context = languageFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        TextRecognitionLanguageDialog languageDialog = new TextRecognitionLanguageDialog(context);
        // The dismiss listener is attached before showIntro, so it is already in place whenever
        // the dialog can first be closed.
        languageDialog.setOnDismissListener(new SourceLanguageDismissListener(languageDialog, languageFragment));
        languageDialog.showIntro(languageFragment.getString(languageFragment.isTextEmpty ? R.string.image_language_empty : R.string.image_language), false);
    }

    public ImageLanguageDialogClickListener(LanguageFragment languageFragment) {
        this.fragment = languageFragment;
    }
}
