/*
 * Passes a tap on to the host activity's onBackPressed, but only when the fragment sits in a
 * MainActivity. If getActivity returns null because the fragment is detached, or the host is
 * another activity type, the instanceof test fails and the click is ignored instead of throwing.
 */
package app.favorites.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garronex.estra.MainActivity;

public final class BackClickListener implements View.OnClickListener {
    public final /* synthetic */ FunTimeFragment fragment;

    public /* synthetic */ BackClickListener(FunTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity hostActivity = fragment.getActivity();
        MainActivity mainActivity = null;
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity) hostActivity;
        }
        if (mainActivity != null) {
            mainActivity.onBackPressed();
        }
    }
}
