/*
 * Click handler that hides the footer and chooses which dictionary code
 * FunTimeFragment.checkDictionary should handle. The device's first configured locale wins when
 * its language is Japanese, Korean, French, German or Spanish. Otherwise, the dictionary name
 * saved in preferences is mapped back to its code. With neither, a running download reopens its
 * dialog for the code being downloaded. Only when nothing applies does a dialog offer the five
 * English language pairs.
 */
package app.favorites.ui;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import com.garronex.estra.App;
import com.garronex.estra.R;

import app.databinding.FragmentFuntimeBinding;
import app.ui.dialog.SelectDictionaryDialog;

import java.util.Locale;

public final class LanguageClickListener implements View.OnClickListener {
    public final /* synthetic */ FunTimeFragment fragment;

    public /* synthetic */ LanguageClickListener(FunTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FunTimeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentFuntimeBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        binding.footerPanel.setVisibility(View.INVISIBLE);
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intrinsics.checkNotNullParameter(context, "context");
        // get(0) is the highest-priority locale in the configuration. Example: a device set to
        // fr-CA gives "fr", which equals the language of Locale.FRENCH, so "FR" is checked even if
        // "german" is saved.
        String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        boolean isJapanese = Intrinsics.areEqual(language, Locale.JAPANESE.getLanguage());
        // Locale has no Spanish constant, so one is built from "es", whose getLanguage() is "es".
        Locale locale = new Locale("es");
        if (isJapanese) {
            fragment.checkDictionary("JA");
        } else if (Intrinsics.areEqual(language, Locale.KOREAN.getLanguage())) {
            fragment.checkDictionary("KO");
        } else if (Intrinsics.areEqual(language, Locale.FRENCH.getLanguage())) {
            fragment.checkDictionary("FR");
        } else if (Intrinsics.areEqual(language, Locale.GERMAN.getLanguage())) {
            fragment.checkDictionary("DE");
        } else if (Intrinsics.areEqual(language, locale.getLanguage())) {
            fragment.checkDictionary("ES");
        } else if (Intrinsics.areEqual(App.getPreferences().getSelectedDictionary(), "spanish")) {
            fragment.checkDictionary("ES");
        } else if (Intrinsics.areEqual(App.getPreferences().getSelectedDictionary(), "korean")) {
            fragment.checkDictionary("KO");
        } else if (Intrinsics.areEqual(App.getPreferences().getSelectedDictionary(), "japanese")) {
            fragment.checkDictionary("JA");
        } else if (Intrinsics.areEqual(App.getPreferences().getSelectedDictionary(), "french")) {
            fragment.checkDictionary("FR");
        } else if (Intrinsics.areEqual(App.getPreferences().getSelectedDictionary(), "german")) {
            fragment.checkDictionary("DE");
        } else if (FunTimeFragment.downloadRunning) {
            fragment.showDownloadDialog(fragment.languageCode);
        } else {
            // Each label pairs English with one target language, in the order Spanish, Japanese,
            // Korean, French, German. LanguageButtonListener receives the taps along with the
            // dialog.
            SelectDictionaryDialog selectDictionaryDialog = new SelectDictionaryDialog(fragment.requireContext());
            selectDictionaryDialog.showDictionaryChoices(fragment.getString(R.string.english) + " - " + fragment.getString(R.string.spanish), fragment.getString(R.string.english) + " - " + fragment.getString(R.string.japanese), fragment.getString(R.string.english) + " - " + fragment.getString(R.string.korean), fragment.getString(R.string.english) + " - " + fragment.getString(R.string.french), fragment.getString(R.string.english) + " - " + fragment.getString(R.string.german), new LanguageButtonListener(fragment, selectDictionaryDialog));
        }
    }
}
