package app.camera.capture;

import app.databinding.EditBinding;

/**
 * Success callback for text recognition; the progress indicator is hidden before the result is
 * read, so it goes away even when the result is null.
 */
public final class ImageLoadSuccessListener implements d.d.b.b.m.g_2 {
    public final LanguageFragment fragment;

    @Override // d.d.b.b.m.g_2
    public final void b(Object obj) {
        LanguageFragment languageFragment = this.fragment;
        int mode = LanguageFragment.DEFAULT_MODE;
        f.p.c.j_2.e(languageFragment, "this$0");
        EditBinding editBinding = languageFragment.binding;
        f.p.c.j_2.b(editBinding);
        editBinding.progress.setVisibility(8);
        // A null result skips onTextRecognized, leaving the screen with only the progress hidden.
        if (((d.d.f.c.b.a) obj) != null) {
            languageFragment.onTextRecognized(((d.d.f.c.b.a) obj).b);
        }
    }

    public ImageLoadSuccessListener(LanguageFragment languageFragment) {
        this.fragment = languageFragment;
    }
}
