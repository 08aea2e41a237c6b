package app.dictionary.favorites;

import android.view.View;

import app.databinding.FragmentTranslatorBinding;
import kotlin.jvm.internal.Intrinsics;

/** Click listener that clears both text fields and hides the badge. */
public final class ClearClickListener implements View.OnClickListener {
    /** The fragment. */
    public final TranslateFragment fragment;

    /**
     * Instantiates a new clear click listener.
     *
     * @param fragment the fragment
     */
    public ClearClickListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TranslateFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Hides the translate button first, so it does not stay on screen for text that has been
        // cleared.
        fragment.setTranslateButtonVisible(false);
        FragmentTranslatorBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        // Clears both fields in place through their Editables rather than replacing the text.
        binding.sourceEditor.getText().clear();
        FragmentTranslatorBinding binding1 = fragment.binding;
        Intrinsics.checkNotNull(binding1);
        binding1.emailInput.getText().clear();
        FragmentTranslatorBinding binding2 = fragment.binding;
        Intrinsics.checkNotNull(binding2);
        // Clears the badge animation before hiding it, so a running animation cannot leave it
        // visible.
        binding2.badgeText.clearAnimation();
        FragmentTranslatorBinding binding3 = fragment.binding;
        Intrinsics.checkNotNull(binding3);
        binding3.badgeText.setVisibility(View.GONE);
    }
}
