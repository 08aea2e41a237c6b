package app.dashboard;

import android.app.AlertDialog;
import android.widget.Toast;

import com.garronex.estra.App;
import com.garronex.estra.R;

import d.d.b.b.m.g_2;

import f.p.c.j_2;

import java.io.File;

/**
 * Completion callback for a dictionary download: moves the downloaded file into the app's database
 * directory under the language's asset name, then records the language.
 */
public final class DictionaryDownloadListener implements g_2 {

    public final DashboardFragment fragment;
    public final String language;
    public final File dbFile;
    public DictionaryDownloadListener(String language, DashboardFragment fragment, File dbFile) {
        this.language = language;
        this.fragment = fragment;
        this.dbFile = dbFile;
    }

    @Override
    public final void b(Object obj) {
        final String lang = this.language;
        final DashboardFragment fragment = this.fragment;
        final File file = this.dbFile;
        final d.d.d.e0.r.a download = (d.d.d.e0.r.a) obj;
        boolean z = DashboardFragment.dictionaryReady;
        j_2.e(lang, "$lang");
        j_2.e(fragment, "this$0");
        // Each language has its own dictionary database; Spanish is the fallback
        String asset;
        // Any code other than FR, DE, JA or KO, including ES, maps to the Spanish database, so a
        // new language needs a case here and in the switch below.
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
        // Nothing happens if the fragment is no longer added or the rename fails; the preference
        // is only changed once the database file is in place.
        if (fragment.E() && file.renameTo(fragment.p0().getDatabasePath(asset))) {
            final String language;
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
            App.getPreferences().setLanguage(language);
            // Cleared after a new database is installed.
            DashboardFragment.dictionaryReady = false;
            AlertDialog alertDialog = fragment.downloadDialog;
            j_2.b(alertDialog);
            // If the progress dialog is still open the user is waiting, so the dictionary screen
            // is opened directly; otherwise only a toast reports success.
            if (alertDialog.isShowing()) {
                AlertDialog alertDialog2 = fragment.downloadDialog;
                j_2.b(alertDialog2);
                alertDialog2.dismiss();
                c.p.b.e_2 requireActivity = fragment.n0();
                j_2.d(requireActivity, "requireActivity()");
                Class cls = DictionaryFragment.class;
                String name = cls.getName();
                j_2.d(name, "DictionaryFragment::class.java.name");
                d.d.b.c.a.i(requireActivity, cls, name, lang);
                return;
            }
            Toast.makeText(fragment.p0(), fragment.B(R.string.download_success), Toast.LENGTH_LONG).show();
        }
    }
}
