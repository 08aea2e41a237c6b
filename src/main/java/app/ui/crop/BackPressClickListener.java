/*
 * Makes the bound view act like the system back button by calling onBackPressed on the crop
 * fragment's activity, so a tap follows the same path as a system back press.
 */
package app.ui.crop;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressClickListener implements View.OnClickListener {

    public final CropImageFragment fragment;

    public BackPressClickListener(CropImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.requireActivity().onBackPressed();
    }
}
