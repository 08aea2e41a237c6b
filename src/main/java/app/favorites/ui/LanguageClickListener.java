package app.favorites.ui;

import android.content.Context;
import android.view.View;

import com.garronex.estra.App;
import com.garronex.estra.R;

import app.databinding.AdDialogBinding;
import app.ui.dialog.SelectDictionaryDialog;

import java.util.Locale;

/**
 * Picks the dictionary to open. The device language comes first, then the stored dictionary
 * choice, and only then a download prompt or a chooser.
 */
public final class LanguageClickListener implements View.OnClickListener {
    public final /* synthetic */ FunTimeFragment fragment;

    public /* synthetic */ LanguageClickListener(FunTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FunTimeFragment fragment = this.fragment;
        boolean z = FunTimeFragment.databaseExists;
        f.p.c.j_2.e(fragment, "this$0");
        AdDialogBinding binding = fragment.binding;
        f.p.c.j_2.b(binding);
        // Hides the footer before moving on, whichever branch runs below.
        binding.footerPanel.setVisibility(4);
        Context context = fragment.p0();
        f.p.c.j_2.d(context, "requireContext()");
        f.p.c.j_2.e(context, "context");
        // Only the first locale in the device configuration is checked. A device set to Japanese
        // first and French second resolves to JA.
        String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        boolean isJapanese = f.p.c.j_2.a(language, Locale.JAPANESE.getLanguage());
        // There is no Locale constant for Spanish, so one is built here to compare language codes.
        Locale locale = new Locale("es");
        if (isJapanese) {
            fragment.checkDictionary("JA");
        } else if (f.p.c.j_2.a(language, Locale.KOREAN.getLanguage())) {
            fragment.checkDictionary("KO");
        } else if (f.p.c.j_2.a(language, Locale.FRENCH.getLanguage())) {
            fragment.checkDictionary("FR");
        } else if (f.p.c.j_2.a(language, Locale.GERMAN.getLanguage())) {
            fragment.checkDictionary("DE");
        } else if (f.p.c.j_2.a(language, locale.getLanguage())) {
            fragment.checkDictionary("ES");
        } else if (f.p.c.j_2.a(App.getPreferences().getSelectedDictionary(), "spanish")) {
            fragment.checkDictionary("ES");
        } else if (f.p.c.j_2.a(App.getPreferences().getSelectedDictionary(), "korean")) {
            fragment.checkDictionary("KO");
        } else if (f.p.c.j_2.a(App.getPreferences().getSelectedDictionary(), "japanese")) {
            fragment.checkDictionary("JA");
        } else if (f.p.c.j_2.a(App.getPreferences().getSelectedDictionary(), "french")) {
            fragment.checkDictionary("FR");
        } else if (f.p.c.j_2.a(App.getPreferences().getSelectedDictionary(), "german")) {
            fragment.checkDictionary("DE");
        } else if (FunTimeFragment.databaseExists) {
            fragment.showDownloadDialog(fragment.languageCode);
        } else {
            SelectDictionaryDialog selectDictionaryDialog = new SelectDictionaryDialog(fragment.p0());
            selectDictionaryDialog.showDictionaryChoices(fragment.B(R.string.english) + " - " + fragment.B(R.string.spanish), fragment.B(R.string.english) + " - " + fragment.B(R.string.japanese), fragment.B(R.string.english) + " - " + fragment.B(R.string.korean), fragment.B(R.string.english) + " - " + fragment.B(R.string.french), fragment.B(R.string.english) + " - " + fragment.B(R.string.german), new DictionaryChoiceCallback(fragment, selectDictionaryDialog));
        }
    }
}
