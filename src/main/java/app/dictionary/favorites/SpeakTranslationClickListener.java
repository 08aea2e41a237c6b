package app.dictionary.favorites;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/** Click listener that speaks the translation. */
public final class SpeakTranslationClickListener implements View.OnClickListener {
    /** The fragment. */
    public final TranslateFragment fragment;

    /**
     * Instantiates a new speak translation click listener.
     *
     * @param fragment the fragment
     */
    public SpeakTranslationClickListener(TranslateFragment fragment) {
        // Holds the fragment so the click can be forwarded to it; the listener has no state of its
        // own.
        this.fragment = fragment;
    }

    /**
     * The empty-text check and the nothing-to-speak message live in speakTranslation, not here.
     */
    @Override
    public final void onClick(View view) {
        TranslateFragment fragment = this.fragment;
        // Throws if the fragment reference is null, before any call is made on it.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Every click is forwarded as is; this listener adds no checks of its own.
        fragment.speakTranslation();
    }
}
