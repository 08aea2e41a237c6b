/*
 * Forwards a click to onTranslationReset() on the TypingTranslatorFragment held by the instance.
 * The clicked view is ignored, so one instance can serve any number of views.
 */
package app.dashboard;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that calls onTranslationReset(), the same call RestartClickListener makes.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final TypingTranslatorFragment fragment;

    public ResetClickListener(TypingTranslatorFragment typingTranslatorFragment) {
        this.fragment = typingTranslatorFragment;
    }

    @Override
    public final void onClick(View view) {
        TypingTranslatorFragment typingTranslatorFragment = this.fragment;
        Intrinsics.checkNotNullParameter(typingTranslatorFragment, "this$0");
        // Everything the reset does happens inside onTranslationReset(). This listener adds no
        // checks, so the reset runs on every click.
        typingTranslatorFragment.onTranslationReset();
    }
}
