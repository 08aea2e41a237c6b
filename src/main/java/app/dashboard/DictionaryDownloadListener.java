/*
 * Runs when a dictionary database download succeeds. It maps the language code to a database file
 * name and moves the downloaded file into the app's database path. It then records the chosen
 * dictionary in the preferences and clears the shared download flag. Finally it either closes the
 * download dialog and opens DictionaryFragment for the same code, or, if the dialog was already
 * closed, shows a success toast. The code, fragment and file are fixed at construction, so one
 * code drives both the file name and the preference value.
 */
package app.dashboard;

import android.app.AlertDialog;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.garronex.estra.App;
import com.garronex.estra.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

import app.util.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class DictionaryDownloadListener implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {

    public final DashboardFragment fragment;
    /**
     * A two-letter code such as FR, DE, JA or KO; any other value, ES included, is treated as
     * Spanish by both switches below.
     */
    public final String language;
    /**
     * The downloaded file to move; it is deleted when the move cannot happen.
     */
    public final File dbFile;
    public DictionaryDownloadListener(String language, DashboardFragment fragment, File dbFile) {
        this.language = language;
        this.fragment = fragment;
        this.dbFile = dbFile;
    }

    @Override
    public final void onSuccess(FileDownloadTask.TaskSnapshot download) {
        final String lang = this.language;
        final DashboardFragment fragment = this.fragment;
        final File file = this.dbFile;
        Intrinsics.checkNotNullParameter(lang, "$lang");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Each language has its own dictionary database; Spanish is the fallback
        String asset;
        switch (lang) {
            case "FR":
                asset = "dict_en_fr.db";
                break;
            case "DE":
                asset = "dict_en_de.db";
                break;
            case "JA":
                asset = "dict_en_ja.db";
                break;
            case "KO":
                asset = "dict_en_ko.db";
                break;
            default:
                asset = "dict_en_es.db";
                break;
        }
        // If the fragment is no longer added or the rename fails, the flag is cleared and the temp
        // file deleted, and nothing else happens; the preference is only changed once the database
        // file is in place.
        if (fragment.isAdded()) {
            // The databases folder exists only once a database was opened, so it may be missing.
            fragment.requireContext().getDatabasePath(asset).getParentFile().mkdirs();
        }
        // renameTo reports failure by returning false rather than throwing, which sends control to
        // the cleanup branch below.
        if (fragment.isAdded() && file.renameTo(fragment.requireContext().getDatabasePath(asset))) {
            final String language;
            // Example: code KO gives the file dict_en_ko.db above and the preference value korean
            // here; an unknown code gives dict_en_es.db and spanish.
            switch (lang) {
                case "FR":
                    language = "french";
                    break;
                case "DE":
                    language = "german";
                    break;
                case "JA":
                    language = "japanese";
                    break;
                case "KO":
                    language = "korean";
                    break;
                default:
                    language = "spanish";
                    break;
            }
            App.getPreferences().setSelectedDictionary(language);
            // The flag is static on DashboardFragment, so it is cleared on this success path as
            // well as in the failure branch.
            DashboardFragment.downloadInProgress = false;
            AlertDialog alertDialog = fragment.downloadDialog;
            Intrinsics.checkNotNull(alertDialog);
            // An open dialog is dismissed and the dictionary is opened for the same code. The
            // return skips the toast, which appears only when the dialog had already been closed.
            if (alertDialog.isShowing()) {
                AlertDialog alertDialog2 = fragment.downloadDialog;
                Intrinsics.checkNotNull(alertDialog2);
                alertDialog2.dismiss();
                FragmentActivity requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                Class cls = DictionaryFragment.class;
                String name = cls.getName();
                Intrinsics.checkNotNullExpressionValue(name, "DictionaryFragment::class.java.name");
                UiUtils.openFragment(requireActivity, cls, name, lang);
                return;
            }
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.download_success), Toast.LENGTH_LONG).show();
        } else {
            DashboardFragment.downloadInProgress = false;
            file.delete();
        }
    }
}
