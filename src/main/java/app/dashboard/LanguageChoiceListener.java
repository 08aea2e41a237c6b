/*
 * Handles a tap on one of the language buttons in the dictionary selection dialog. It closes the
 * dialog, then turns the tapped button's id into a two-letter code and passes it to
 * DashboardFragment.openDictionary.
 */
package app.dashboard;

import android.app.AlertDialog;
import android.view.View;

import app.ui.dialog.SelectDictionaryDialog;
import com.garronex.estra.R;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageChoiceListener implements View.OnClickListener {

    public final SelectDictionaryDialog dialog;
    public final DashboardFragment fragment;
    public LanguageChoiceListener(SelectDictionaryDialog dialog, DashboardFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final AlertDialog alertDialog = this.dialog;
        final DashboardFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(alertDialog, "$selectDictDialog");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        alertDialog.dismiss();
        // The view's id chooses the language, so a null view is rejected here.
        Intrinsics.checkNotNull(view);
        // The French, German, Japanese and Korean buttons map to FR, DE, JA and KO; any other id,
        // the Spanish button included, falls to the default and opens ES.
        switch (view.getId()) {
            case R.id.frenchBtn:
                fragment.openDictionary("FR");
                return;
            case R.id.germanBtn:
                fragment.openDictionary("DE");
                return;
            case R.id.japaneseBtn:
                fragment.openDictionary("JA");
                return;
            case R.id.koreanBtn:
                fragment.openDictionary("KO");
                return;
            default:
                fragment.openDictionary("ES");
                return;
        }
    }
}
