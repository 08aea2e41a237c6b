/*
 * Accepts an ad container layout and its image but stores neither.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class AdContainerBinding {
    public AdContainerBinding(RelativeLayout relativeLayout, ImageView imageView) {}
}
