/*
 * Swaps the dictionary direction between English and the language selected by dictionaryCode. It
 * first stops all six text-to-speech engines. Then it writes the new source and destination
 * locales to both the fragment fields and the stored preferences, and repaints the toolbar's two
 * labels and two flags. Last, it calls onLanguagesSwapped() and refreshes the list adapter. Each
 * click flips the direction. For example, with dictionaryCode "KO", source "en" becomes source
 * "ko" with destination "en", and the next click turns it back into source "en" with destination
 * "ko".
 */
package app.dashboard;

import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garronex.estra.R;

import app.databinding.ToolbarBinding2;
import app.speech.AppPreferences;
import app.speech.TtsManager;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageSwapClickListener implements View.OnClickListener {
    public final DictionaryFragment fragment;

    public LanguageSwapClickListener(DictionaryFragment dictionaryFragment) {
        this.fragment = dictionaryFragment;
    }

    @Override
    public final void onClick(View view) {
        // i holds the flag resource for filterIcon in the branch where English becomes the source.
        int i;
        // Each of these twelve locals takes one fresh read of the fragment's prefs field right
        // before a write. A null read throws UninitializedPropertyAccessException at that point,
        // and no further write happens after it.
        AppPreferences appPreferences;
        AppPreferences appPreferences2;
        AppPreferences appPreferences3;
        AppPreferences appPreferences4;
        AppPreferences appPreferences5;
        AppPreferences appPreferences6;
        AppPreferences appPreferences7;
        AppPreferences appPreferences8;
        AppPreferences appPreferences9;
        AppPreferences appPreferences10;
        AppPreferences appPreferences11;
        AppPreferences appPreferences12;
        DictionaryFragment dictionaryFragment = this.fragment;
        Intrinsics.checkNotNullParameter(dictionaryFragment, "this$0");
        // Each engine is stopped only if it is non-null, so engines that were never created are
        // skipped. Stopping them all before the swap keeps speech queued for the old direction
        // from continuing afterwards.
        TextToSpeech textToSpeech = TtsManager.englishTts;
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        TextToSpeech textToSpeech2 = TtsManager.japaneseTts;
        if (textToSpeech2 != null) {
            textToSpeech2.stop();
        }
        TextToSpeech textToSpeech3 = TtsManager.frenchTts;
        if (textToSpeech3 != null) {
            textToSpeech3.stop();
        }
        TextToSpeech textToSpeech4 = TtsManager.koreanTts;
        if (textToSpeech4 != null) {
            textToSpeech4.stop();
        }
        TextToSpeech textToSpeech5 = TtsManager.germanTts;
        if (textToSpeech5 != null) {
            textToSpeech5.stop();
        }
        TextToSpeech textToSpeech6 = TtsManager.spanishTts;
        if (textToSpeech6 != null) {
            textToSpeech6.stop();
        }
        // A null sourceLocaleDictionary throws here. That happens after the engines have stopped
        // but before any locale, preference or view changes.
        String sourceLocaleDictionary = dictionaryFragment.sourceLocaleDictionary;
        if (sourceLocaleDictionary == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sourceLocaleDictionary");
            throw null;
        }
        // str is the English code "en". Both branches pair it with the dictionary language, once
        // as the source and once as the destination.
        String str = "en";
        // Only an exact "en" source takes this branch, which makes the dictionary language the
        // source and English the destination. Any other value, including a code not among the five
        // below, goes to the else branch, which makes English the source.
        if (Intrinsics.areEqual(sourceLocaleDictionary, str)) {
            // dictionaryCode maps JA to "ja", KO to "ko", FR to "fr" and DE to "de".
            // Intrinsics.areEqual is null-safe, so a null or unknown code falls through to the
            // final else and yields "es".
            if (Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "JA")) {
                dictionaryFragment.sourceLocaleDictionary = "ja";
                // The field is assigned before prefs is checked. If prefs is unassigned, the
                // exception leaves sourceLocaleDictionary already holding the new value while the
                // stored preference and destLocale are unchanged.
                appPreferences = dictionaryFragment.prefs;
                if (appPreferences != null) {
                    appPreferences.setSourceLocaleDictionary("ja");
                    dictionaryFragment.destLocale = str;
                    appPreferences2 = dictionaryFragment.prefs;
                    if (appPreferences2 != null) {
                        appPreferences2.setDestLocaleDictionary(str);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            } else if (Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "KO")) {
                dictionaryFragment.sourceLocaleDictionary = "ko";
                appPreferences3 = dictionaryFragment.prefs;
                if (appPreferences3 != null) {
                    appPreferences3.setSourceLocaleDictionary("ko");
                    dictionaryFragment.destLocale = str;
                    appPreferences4 = dictionaryFragment.prefs;
                    if (appPreferences4 != null) {
                        appPreferences4.setDestLocaleDictionary(str);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            } else if (Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "FR")) {
                dictionaryFragment.sourceLocaleDictionary = "fr";
                appPreferences5 = dictionaryFragment.prefs;
                if (appPreferences5 != null) {
                    appPreferences5.setSourceLocaleDictionary("fr");
                    dictionaryFragment.destLocale = str;
                    appPreferences6 = dictionaryFragment.prefs;
                    if (appPreferences6 != null) {
                        appPreferences6.setDestLocaleDictionary(str);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            } else if (Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "DE")) {
                dictionaryFragment.sourceLocaleDictionary = "de";
                appPreferences7 = dictionaryFragment.prefs;
                if (appPreferences7 != null) {
                    appPreferences7.setSourceLocaleDictionary("de");
                    dictionaryFragment.destLocale = str;
                    appPreferences8 = dictionaryFragment.prefs;
                    if (appPreferences8 != null) {
                        appPreferences8.setDestLocaleDictionary(str);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            } else {
                // The fallback for any dictionaryCode other than JA, KO, FR or DE. For example,
                // "IT" or null produces source "es".
                dictionaryFragment.sourceLocaleDictionary = "es";
                appPreferences9 = dictionaryFragment.prefs;
                if (appPreferences9 != null) {
                    appPreferences9.setSourceLocaleDictionary("es");
                    dictionaryFragment.destLocale = str;
                    appPreferences10 = dictionaryFragment.prefs;
                    if (appPreferences10 != null) {
                        appPreferences10.setDestLocaleDictionary(str);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            }
            // In both branches, emptyText and sortIcon show the source side and titleText and
            // filterIcon show the destination. Here the source is the dictionary language: with
            // "DE", emptyText shows R.string.german and sortIcon shows flag_german, while
            // titleText and filterIcon show English.
            ToolbarBinding2 toolbarBinding = dictionaryFragment.binding;
            Intrinsics.checkNotNull(toolbarBinding);
            // This ternary chain uses the same code-to-language order as the branch above, so the
            // label matches the locale just stored, with Spanish again as the fallback.
            toolbarBinding.emptyText.setText(Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "JA") ? R.string.japanese : Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "KO") ? R.string.korean : Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "FR") ? R.string.french : Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "DE") ? R.string.german : R.string.spanish);
            ToolbarBinding2 toolbarBinding2 = dictionaryFragment.binding;
            Intrinsics.checkNotNull(toolbarBinding2);
            toolbarBinding2.titleText.setText(R.string.english);
            ToolbarBinding2 toolbarBinding3 = dictionaryFragment.binding;
            Intrinsics.checkNotNull(toolbarBinding3);
            toolbarBinding3.sortIcon.setImageResource(Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "JA") ? R.mipmap.flag_japanese : Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "KO") ? R.mipmap.flag_korean : Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "FR") ? R.mipmap.flag_france : Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "DE") ? R.mipmap.flag_german : R.mipmap.flag_spanish);
            ToolbarBinding2 toolbarBinding4 = dictionaryFragment.binding;
            Intrinsics.checkNotNull(toolbarBinding4);
            toolbarBinding4.filterIcon.setImageResource(R.mipmap.flag_english);
        } else {
            // Reverse direction: English becomes the source and the dictionary language the
            // destination. destLocale receives the lower-case code, for example "fr" for
            // dictionaryCode "FR".
            if (Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "JA")) {
                dictionaryFragment.sourceLocaleDictionary = str;
                appPreferences11 = dictionaryFragment.prefs;
                if (appPreferences11 != null) {
                    appPreferences11.setSourceLocaleDictionary(str);
                    dictionaryFragment.destLocale = "ja";
                    appPreferences12 = dictionaryFragment.prefs;
                    if (appPreferences12 != null) {
                        appPreferences12.setDestLocaleDictionary("ja");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            } else if (Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "KO")) {
                dictionaryFragment.sourceLocaleDictionary = str;
                appPreferences = dictionaryFragment.prefs;
                if (appPreferences != null) {
                    appPreferences.setSourceLocaleDictionary(str);
                    dictionaryFragment.destLocale = "ko";
                    appPreferences2 = dictionaryFragment.prefs;
                    if (appPreferences2 != null) {
                        appPreferences2.setDestLocaleDictionary("ko");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            } else if (Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "FR")) {
                dictionaryFragment.sourceLocaleDictionary = str;
                appPreferences3 = dictionaryFragment.prefs;
                if (appPreferences3 != null) {
                    appPreferences3.setSourceLocaleDictionary(str);
                    dictionaryFragment.destLocale = "fr";
                    appPreferences4 = dictionaryFragment.prefs;
                    if (appPreferences4 != null) {
                        appPreferences4.setDestLocaleDictionary("fr");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            } else if (Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "DE")) {
                dictionaryFragment.sourceLocaleDictionary = str;
                appPreferences5 = dictionaryFragment.prefs;
                if (appPreferences5 != null) {
                    appPreferences5.setSourceLocaleDictionary(str);
                    dictionaryFragment.destLocale = "de";
                    appPreferences6 = dictionaryFragment.prefs;
                    if (appPreferences6 != null) {
                        appPreferences6.setDestLocaleDictionary("de");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            } else {
                // The default for an unmatched dictionaryCode, which sets the destination to "es".
                dictionaryFragment.sourceLocaleDictionary = str;
                appPreferences7 = dictionaryFragment.prefs;
                if (appPreferences7 != null) {
                    appPreferences7.setSourceLocaleDictionary(str);
                    dictionaryFragment.destLocale = "es";
                    appPreferences8 = dictionaryFragment.prefs;
                    if (appPreferences8 != null) {
                        appPreferences8.setDestLocaleDictionary("es");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            }
            // English is now the source, so emptyText and sortIcon show English and titleText
            // shows the dictionary language name.
            ToolbarBinding2 toolbarBinding = dictionaryFragment.binding;
            Intrinsics.checkNotNull(toolbarBinding);
            toolbarBinding.emptyText.setText(R.string.english);
            ToolbarBinding2 toolbarBinding2 = dictionaryFragment.binding;
            Intrinsics.checkNotNull(toolbarBinding2);
            toolbarBinding2.titleText.setText(Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "JA") ? R.string.japanese : Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "KO") ? R.string.korean : Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "FR") ? R.string.french : Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "DE") ? R.string.german : R.string.spanish);
            ToolbarBinding2 toolbarBinding3 = dictionaryFragment.binding;
            Intrinsics.checkNotNull(toolbarBinding3);
            toolbarBinding3.sortIcon.setImageResource(R.mipmap.flag_english);
            ToolbarBinding2 toolbarBinding4 = dictionaryFragment.binding;
            Intrinsics.checkNotNull(toolbarBinding4);

            // This nested if picks the same flag as the ternary used for sortIcon in the other
            // branch, now for filterIcon. For example, "KO" gives flag_korean, and an unmatched
            // code gives flag_spanish.
            if (!Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "JA")) {
                if (Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "KO")) {
                    i = R.mipmap.flag_korean;
                } else if (Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "FR")) {
                    i = R.mipmap.flag_france;
                } else if (Intrinsics.areEqual(dictionaryFragment.dictionaryCode, "DE")) {
                    i = R.mipmap.flag_german;
                } else {
                    i = R.mipmap.flag_spanish;
                }
            } else {
                i = R.mipmap.flag_japanese;
            }
            toolbarBinding4.filterIcon.setImageResource(i);
        }
        // This call runs only after both locale fields, both preferences and all four toolbar
        // views have been updated.
        dictionaryFragment.onLanguagesSwapped();
        // notifyDataSetChanged() rebinds every visible row for the new direction. An unassigned
        // adapter throws here, after onLanguagesSwapped() has already run.
        RecyclerView.Adapter<?> adapter = dictionaryFragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
