package app.camera.capture;

import android.net.Uri;

/**
 * Failure callback for on-device recognition; it keeps the image URI so the same image can be
 * retried through recognizeWithAzure.
 */
public final class ImageLoadFailureListener implements d.d.b.b.m.f_2 {
    public final LanguageFragment fragment;
    public final Uri imageUri;

    @Override // d.d.b.b.m.f_2
    public final void onFailure(Exception exc) {
        LanguageFragment languageFragment = this.fragment;
        Uri uri = this.imageUri;
        int mode = LanguageFragment.DEFAULT_MODE;
        f.p.c.j_2.e(languageFragment, "this$0");
        f.p.c.j_2.e(uri, "$imageUri");
        f.p.c.j_2.e(exc, "e");
        // The retry is started before the stack trace is printed, so logging never delays or
        // blocks the retry.
        languageFragment.recognizeWithAzure(uri);
        exc.printStackTrace();
    }

    public ImageLoadFailureListener(LanguageFragment languageFragment, Uri uri) {
        this.fragment = languageFragment;
        this.imageUri = uri;
    }
}
