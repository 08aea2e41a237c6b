package app.favorites.ui;

import android.view.View;

import app.databinding.AdDialogBinding;

/**
 * Hides the footer, then opens SocialMediaWordsFragment, passing its class name alongside the
 * class.
 */
public final class OpenSocialMediaClickListener implements View.OnClickListener {
    public final /* synthetic */ FunTimeFragment fragment;

    public /* synthetic */ OpenSocialMediaClickListener(FunTimeFragment fragment) {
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
        String name = SocialMediaWordsFragment.class.getName();
        f.p.c.j_2.d(name, "SocialMediaWordsFragment::class.java.name");
        // The class name is passed along with the class itself to the navigation helper.
        d.d.b.c.a.i(activity, SocialMediaWordsFragment.class, name);
    }
}
