package app.camera.capture;

import android.view.View;

import com.garronex.estra.App;

import app.databinding.CameraBinding2;

/**
 * Forwards a translate click to the fragment, passing both locales and both texts to the
 * interstitial ad step; nothing happens while the translated text is empty.
 */
public final class TranslateClickListener implements View.OnClickListener {
    public final /* synthetic */ CameraTranslatorFragment fragment;

    public /* synthetic */ TranslateClickListener(CameraTranslatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CameraTranslatorFragment fragment = this.fragment;
        int i = CameraTranslatorFragment.DEFAULT_FLAG;
        f.p.c.j_2.e(fragment, "this$0");
        CameraBinding2 binding = fragment.binding;
        f.p.c.j_2.b(binding);
        CharSequence text = binding.translationFieldNativeAd.translatedText.getText();
        f.p.c.j_2.d(text, "binding.translationField\u2026iveAd.translatedText.text");
        // An empty translation means nothing has been translated yet, so the click is ignored.
        if (text.length() > 0) {
            CameraBinding2 layoutBinding = fragment.binding;
            f.p.c.j_2.b(layoutBinding);
            // While the source layout is visible, the fragment's last translated value is used in
            // place of the saved source locale.
            String sourceLocale = layoutBinding.sourceLayout.getVisibility() == View.VISIBLE ? fragment.lastTranslatedText : App.getPreferences().getSourceLocale();
            CameraBinding2 sourceBinding = fragment.binding;
            f.p.c.j_2.b(sourceBinding);
            String sourceText = sourceBinding.sourceText.getText().toString();
            String destLocale = App.getPreferences().getDestLocale();
            CameraBinding2 destBinding = fragment.binding;
            f.p.c.j_2.b(destBinding);
            fragment.showInterstitialAd(sourceLocale, sourceText, destLocale, destBinding.destText.getText().toString());
        }
    }
}
