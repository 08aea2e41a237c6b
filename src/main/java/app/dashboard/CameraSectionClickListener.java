/*
 * Expands or collapses the About screen's camera section on click by handing its layout and arrow
 * icon to the fragment's toggleSection. The binding is read twice per click, and each read throws
 * NullPointerException if it is null, so clicks must only arrive while the fragment's view binding
 * is set.
 */
package app.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.databinding.FragmentAboutBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CameraSectionClickListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public CameraSectionClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentAboutBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        LinearLayout cameraLayout = binding.cameraLayout;
        FragmentAboutBinding currentBinding = fragment.binding;
        Intrinsics.checkNotNull(currentBinding);
        ImageView arrowCamera = currentBinding.arrowCamera;
        fragment.toggleSection(cameraLayout, arrowCamera);
    }
}
