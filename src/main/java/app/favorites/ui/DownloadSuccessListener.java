/*
 * Completes a dictionary download. It clears the static downloadRunning flag, picks a database
 * file name from the language code, moves the downloaded temp file to that path in the app's
 * databases folder and stores the matching dictionary name in preferences. If the dialog is still
 * showing, it is closed, and the word screen opens when pendingLoadState is 1. If the dialog is
 * null or closed, a success message is shown instead. When the fragment is detached or the rename
 * fails, nothing after the flag reset happens.
 */
package app.favorites.ui;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.garronex.estra.App;
import com.garronex.estra.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

import app.util.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class DownloadSuccessListener implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    public final /* synthetic */ String language;
    public final /* synthetic */ FunTimeFragment fragment;
    /**
     * The temp file that DownloadClickListener created and the task wrote the download into.
     */
    public final /* synthetic */ File downloadFile;

    public /* synthetic */ DownloadSuccessListener(String language, FunTimeFragment funTimeFragment, File file) {
        this.language = language;
        this.fragment = funTimeFragment;
        this.downloadFile = file;
    }

    @Override
    public final void onSuccess(FileDownloadTask.TaskSnapshot snapshot) {
        String language = this.language;
        FunTimeFragment fragment = this.fragment;
        File file = this.downloadFile;
        Intrinsics.checkNotNullParameter(language, "$lang");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FunTimeFragment.downloadRunning = false;
        String databaseName = "dict_en_es.db";
        // Each case label is the String hash code of the code it then compares, for example "DE"
        // gives 68*31+69 = 2177. The equals call rejects other strings with the same hash. Any
        // code other than DE, FR, JA or KO, including "ES", keeps the Spanish default.
        switch (language.hashCode()) {
            case 2177:
                if (language.equals("DE")) {
                    databaseName = "dict_en_de.db";
                    break;
                }
                break;
            case 2252:
                if (language.equals("FR")) {
                    databaseName = "dict_en_fr.db";
                    break;
                }
                break;
            case 2359:
                if (language.equals("JA")) {
                    databaseName = "dict_en_ja.db";
                    break;
                }
                break;
            case 2404:
                if (language.equals("KO")) {
                    databaseName = "dict_en_ko.db";
                    break;
                }
                break;
        }
        if (fragment.isAdded()) {
            // The databases folder exists only once a database was opened, so it may be missing.
            fragment.requireContext().getDatabasePath(databaseName).getParentFile().mkdirs();
        }
        // If renameTo returns false, no dictionary name is stored and no dialog change or message
        // follows.
        if (fragment.isAdded() && file.renameTo(fragment.requireContext().getDatabasePath(databaseName))) {
            String dictionaryName = "spanish";
            // Same mapping as above, but to the names that LanguageClickListener compares against
            // the stored selected dictionary.
            switch (language.hashCode()) {
                case 2177:
                    if (language.equals("DE")) {
                        dictionaryName = "german";
                        break;
                    }
                    break;
                case 2252:
                    if (language.equals("FR")) {
                        dictionaryName = "french";
                        break;
                    }
                    break;
                case 2359:
                    if (language.equals("JA")) {
                        dictionaryName = "japanese";
                        break;
                    }
                    break;
                case 2404:
                    if (language.equals("KO")) {
                        dictionaryName = "korean";
                        break;
                    }
                    break;
            }
            App.getPreferences().setSelectedDictionary(dictionaryName);
            AlertDialog alertDialog = fragment.downloadDialog;
            if (alertDialog != null) {
                Intrinsics.checkNotNull(alertDialog);
                if (alertDialog.isShowing()) {
                    AlertDialog alertDialog2 = fragment.downloadDialog;
                    Intrinsics.checkNotNull(alertDialog2);
                    alertDialog2.dismiss();
                    // pendingLoadState 1 opens the day-word screen for the language. Otherwise the
                    // dialog just closes, without the success message.
                    if (fragment.pendingLoadState == 1) {
                        fragment.openDayWordFragment(language);
                        return;
                    }
                    return;
                }
            }
            // Reached when downloadDialog is null or no longer showing.
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            String message = fragment.getString(R.string.download_success);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.download_success)");
            UiUtils.showMessage(activity, message, false);
        }
    }
}
