package app.favorites.ui;

import android.app.AlertDialog;

import com.garronex.estra.App;
import com.garronex.estra.R;

import java.io.File;

/**
 * Handles a finished dictionary download. It clears the in-progress flag, moves the temp file into
 * the database path and records the chosen dictionary.
 */
public final class DownloadSuccessListener implements d.d.b.b.m.g_2 {
    public final /* synthetic */ String language;
    public final /* synthetic */ FunTimeFragment fragment;
    public final /* synthetic */ File downloadFile;

    public /* synthetic */ DownloadSuccessListener(String language, FunTimeFragment funTimeFragment, File file) {
        this.language = language;
        this.fragment = funTimeFragment;
        this.downloadFile = file;
    }

    @Override
    public final void b(Object obj) {
        String language = this.language;
        FunTimeFragment fragment = this.fragment;
        File file = this.downloadFile;
        d.d.d.e0.r.a snapshot = (d.d.d.e0.r.a) obj;
        boolean z = FunTimeFragment.databaseExists;
        f.p.c.j_2.e(language, "$lang");
        f.p.c.j_2.e(fragment, "this$0");
        // Cleared before the checks below, so a detached fragment or a failed rename still ends
        // the in-progress state.
        FunTimeFragment.databaseExists = false;
        // Spanish is the default: any code other than DE, FR, JA or KO maps to the Spanish file.
        // Each case value is that code's String.hashCode, e.g. "DE" is 68*31+69 = 2177.
        String databaseName = "dict_en_es.db";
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
        // The preference is saved only when the rename succeeds. On a failed rename the temp file
        // is kept and no message is shown.
        if (fragment.E() && file.renameTo(fragment.p0().getDatabasePath(databaseName))) {
            // Uses the same codes and the same Spanish fallback as above. These names are the ones
            // LanguageClickListener compares against.
            String dictionaryName = "spanish";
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
            // When the dialog is still open it is closed, and the word screen opens only when
            // pendingLoadState is 1. No toast is shown in that case.
            if (alertDialog != null) {
                f.p.c.j_2.b(alertDialog);
                if (alertDialog.isShowing()) {
                    AlertDialog alertDialog2 = fragment.downloadDialog;
                    f.p.c.j_2.b(alertDialog2);
                    alertDialog2.dismiss();
                    if (fragment.pendingLoadState == 1) {
                        fragment.openDayWordFragment(language);
                        return;
                    }
                    return;
                }
            }
            // The success toast is shown only when no dialog was visible, for example after the
            // user had dismissed it.
            c.p.b.e_2 activity = fragment.n0();
            f.p.c.j_2.d(activity, "requireActivity()");
            String message = fragment.B(R.string.download_success);
            f.p.c.j_2.d(message, "getString(R.string.download_success)");
            d.d.b.c.a.o0(activity, message, false);
        }
    }
}
