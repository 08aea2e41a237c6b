package app.camera.capture;

import android.content.DialogInterface;
import android.net.Uri;

import app.speech.AppPreferences;
import app.ui.dialog.TextRecognitionLanguageDialog;
import kotlin.jvm.internal.Intrinsics;

/** Dismiss listener that stores the chosen source language and reloads the image if one is set. */
public final class SourceLanguageDismissListener implements DialogInterface.OnDismissListener {
    /** The fragment. */
    public final LanguageFragment owner;

    /** The dialog. */
    public final TextRecognitionLanguageDialog dialog;

    /**
     * Instantiates a new source language dismiss listener.
     *
     * @param dialog  the dialog
     * @param owner the owner
     */
    public SourceLanguageDismissListener(TextRecognitionLanguageDialog dialog, LanguageFragment owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    /**
     * Runs on every dismissal, including a cancel; only a non-empty selectedLanguage has any
     * effect.
     */
    @Override
	public final void onDismiss(DialogInterface di) {
        TextRecognitionLanguageDialog dialog = this.dialog;
        LanguageFragment owner = this.owner;
        // Both fields are set in the constructor; these checks throw only if null was passed
        // there.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // An empty selection means no language was chosen; dismissing then changes nothing.
        if ((dialog.selectedLanguage.length() > 0 ? 1 : 0) != 0) {
            // Reading prefs before it is assigned throws rather than silently skipping the save.
            AppPreferences prefs = owner.prefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }

            // The camera source locale is stored before the reload, so the reload uses the new
            // language.
            prefs.setSourceLocaleCamera2(dialog.selectedLanguage);
            // Set before loadImage, so the load that follows shows the dialog when it finishes.
            owner.showDialogAfterLoad = true;
            String path = owner.imagePath;
            // With no image path, only the preference and the flag are changed.
            if (path != null) {
                // The stored path is parsed again on each dismiss, so the same image reloads with
                // the new language.
                Uri uri = Uri.parse(path);
                Intrinsics.checkNotNullExpressionValue(uri, "parse(imagePath)");
                owner.loadImage(uri);
            }
        }
    }

}
