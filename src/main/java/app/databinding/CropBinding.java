package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Holds the views of the crop screen, including the cropper library's CropImageView.
 */
public final class CropBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView firstIcon;
    public final CropImageView cropView;
    public final ImageView secondIcon;
    public final LinearLayout buttonBar;
    public final ImageView thirdIcon;

    /**
     * titleText and bottomLayout are accepted but not kept; only the six views stored below are
     * reachable from this object.
     */
    public CropBinding(ConstraintLayout rootLayout,
                       ImageView firstIcon,
                       CropImageView cropView,
                       ImageView secondIcon,
                       LinearLayout buttonBar,
                       ImageView thirdIcon,
                       TextView titleText,
                       ConstraintLayout bottomLayout) {
        this.rootLayout = rootLayout;
        this.firstIcon = firstIcon;
        this.cropView = cropView;
        this.secondIcon = secondIcon;
        this.buttonBar = buttonBar;
        this.thirdIcon = thirdIcon;
    }

}
