package app.dictionary.favorites;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/** Click listener that starts voice recognition in the fragment. */
public final class StartActionClickListener implements View.OnClickListener {
    /** The fragment. */
    public final TranslateFragment fragment;

    /**
     * Instantiates a new start action click listener.
     *
     * @param fragment the fragment
     */
    public StartActionClickListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TranslateFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // All recognition logic lives in the fragment; this listener only forwards the click.
        fragment.startVoiceRecognition();
    }
}
