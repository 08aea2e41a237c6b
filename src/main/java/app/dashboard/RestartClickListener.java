/*
 * Passes each click straight to onTranslationReset() on the fragment stored at construction. The
 * clicked view is ignored, so this listener and ResetClickListener behave the same.
 */
package app.dashboard;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that calls onTranslationReset() on its TypingTranslatorFragment, the same call
 * ResetClickListener makes.
 */
public final class RestartClickListener implements View.OnClickListener {
    public final TypingTranslatorFragment fragment;

    public RestartClickListener(TypingTranslatorFragment typingTranslatorFragment) {
        this.fragment = typingTranslatorFragment;
    }

    @Override
    public final void onClick(View view) {
        TypingTranslatorFragment typingTranslatorFragment = this.fragment;
        Intrinsics.checkNotNullParameter(typingTranslatorFragment, "this$0");
        // No guard precedes this call, so every click resets the translation, whatever state the
        // fragment is in.
        typingTranslatorFragment.onTranslationReset();
    }
}
