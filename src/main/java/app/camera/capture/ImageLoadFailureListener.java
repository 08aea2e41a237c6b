/*
 * Falls back to recognizeWithAzure on the same image URI when a Play services task fails, then
 * prints the failure's stack trace.
 */
package app.camera.capture;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import com.google.android.gms.tasks.OnFailureListener;

public final class ImageLoadFailureListener implements OnFailureListener {
    public final LanguageFragment fragment;
    public final Uri imageUri;

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        LanguageFragment languageFragment = this.fragment;
        Uri uri = this.imageUri;
        // A null URI or exception throws here, before the fallback starts.
        Intrinsics.checkNotNullParameter(uri, "$imageUri");
        Intrinsics.checkNotNullParameter(exc, "e");
        // The fallback is started before the trace is printed.
        languageFragment.recognizeWithAzure(uri);
        exc.printStackTrace();
    }

    public ImageLoadFailureListener(LanguageFragment languageFragment, Uri uri) {
        this.fragment = languageFragment;
        this.imageUri = uri;
    }
}
