package app.favorites.ui;

import android.view.View;

import app.databinding.AdDialogBinding;

/**
 * Hides the footer, then opens AcronymWordsFragment, passing its class name alongside the class.
 */
public final class OpenAcronymWordsClickListener implements View.OnClickListener {
    public final /* synthetic */ FunTimeFragment fragment;

    public /* synthetic */ OpenAcronymWordsClickListener(FunTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FunTimeFragment fragment = this.fragment;
        boolean z = FunTimeFragment.databaseExists;
        f.p.c.j_2.e(fragment, "this$0");
        AdDialogBinding binding = fragment.binding;
        f.p.c.j_2.b(binding);
        binding.footerPanel.setVisibility(4);
        c.p.b.e_2 activity = fragment.n0();
        f.p.c.j_2.d(activity, "requireActivity()");
        String name = AcronymWordsFragment.class.getName();
        f.p.c.j_2.d(name, "AcronymWordsFragment::class.java.name");
        // The class name is passed along with the class itself to the navigation helper.
        d.d.b.c.a.i(activity, AcronymWordsFragment.class, name);
    }
}
