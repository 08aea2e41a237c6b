package app.camera.capture;

import android.view.View;
import android.widget.PopupWindow;
import app.speech.AppPreferences;

/**
 * Popup item for the "de" code; dismisses the popup first and opens the translator only when Z
 * returns true.
 */
public final class PopupGermanSelectListener implements View.OnClickListener {
    public final LanguageFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LanguageFragment languageFragment = this.fragment;
        int mode = LanguageFragment.DEFAULT_MODE;
        f.p.c.j_2.e(languageFragment, "this$0");
        PopupWindow popupWindow = languageFragment.popupWindow;
        if (popupWindow == null) {
            f.p.c.j_2.i("popupWindow");
            throw null;
        }
        popupWindow.dismiss();
        AppPreferences prefs = languageFragment.prefs;
        if (prefs != null) {
            // A false result from Z leaves the popup closed without opening the translator.
            if (d.a.a.a.a.Z(prefs, "de", languageFragment, false)) {
                languageFragment.openTranslator();
            }
        } else {
            f.p.c.j_2.i("prefs");
            throw null;
        }
    }

    public PopupGermanSelectListener(LanguageFragment languageFragment) {
        this.fragment = languageFragment;
    }
}
