/*
 * Forwards a click on the source container to the fragment's actionButton through performClick, so
 * both run the same handler and any change to the button's behavior applies here too. The binding
 * must be non-null.
 */
package app.dashboard;

import android.view.View;

import app.databinding.FragmentTypingTranslatorBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SourceContainerClickListener implements View.OnClickListener {
    public final TypingTranslatorFragment fragment;

    public SourceContainerClickListener(TypingTranslatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentTypingTranslatorBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        binding.actionButton.performClick();
    }
}
