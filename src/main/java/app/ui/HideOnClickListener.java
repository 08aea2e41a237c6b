package app.ui;

import android.view.View;

import app.databinding.FragmentHelpBinding;
import kotlin.jvm.internal.Intrinsics;

public final class HideOnClickListener implements View.OnClickListener {
    public final HelpFragment fragment;

    public HideOnClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hides the info panel. The fragment's binding must still exist, which
     * means the view must not have been destroyed yet.
     */
    @Override
    public final void onClick(View view) {
        HelpFragment fragment2 = this.fragment;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        FragmentHelpBinding binding = fragment2.binding;
        Intrinsics.checkNotNull(binding);
        binding.infoLayout.setVisibility(View.GONE);
    }
}
