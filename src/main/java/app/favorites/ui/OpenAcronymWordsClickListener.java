/*
 * Click handler that hides the fragment's footer panel and then asks UiUtils.openFragment to show
 * AcronymWordsFragment in the host activity, with the class's qualified name as the last argument.
 * Both binding and an attached activity are needed, or checkNotNull or requireActivity throws.
 */
package app.favorites.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;
import app.util.UiUtils;
import android.view.View;

import app.databinding.FragmentFuntimeBinding;

public final class OpenAcronymWordsClickListener implements View.OnClickListener {
    public final /* synthetic */ FunTimeFragment fragment;

    public /* synthetic */ OpenAcronymWordsClickListener(FunTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FunTimeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentFuntimeBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        binding.footerPanel.setVisibility(View.INVISIBLE);
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // getName gives the package-qualified name, app.favorites.ui.AcronymWordsFragment.
        String name = AcronymWordsFragment.class.getName();
        Intrinsics.checkNotNullExpressionValue(name, "AcronymWordsFragment::class.java.name");
        UiUtils.openFragment(activity, AcronymWordsFragment.class, name);
    }
}
