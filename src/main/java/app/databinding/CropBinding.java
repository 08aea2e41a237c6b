/*
 * Holds the crop screen's views, each under two names: a generic field and an alias named after
 * its layout id, both set to the same reference in the constructor. inflate builds the view tree
 * and passes its views to the constructor in id order. The constructor keeps six of them and
 * discards the title and toolbar views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garronex.estra.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class CropBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView firstIcon;
    public final CropImageView cropView;
    public final ImageView secondIcon;
    public final LinearLayout buttonBar;
    public final ImageView thirdIcon;

    // The same views under the names of their ids in fragment_crop_image, as the crop screen
    // reads them.
    public final ConstraintLayout root;
    public final ImageView back, flipImage, rotateImage;
    public final CropImageView cropImageView;
    public final LinearLayout nextLayout;

    /**
     * Takes eight views but keeps six: titleText and bottomLayout are dropped, so no field reaches
     * the title or toolbar view. Each kept view is assigned twice, so back and firstIcon, for
     * example, are one ImageView.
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
        this.root = rootLayout;
        this.back = firstIcon;
        this.cropImageView = cropView;
        this.flipImage = secondIcon;
        this.nextLayout = buttonBar;
        this.rotateImage = thirdIcon;
    }

    /** Inflates fragment_crop_image; its views are passed in the order of their ids. */
    public static CropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.fragment_crop_image, parent, attachToParent);
        // No lookup is null-checked, so an id absent from the layout leaves both of its fields
        // null. The root is cast to ConstraintLayout. The title and toolbar ids are still looked
        // up even though the constructor drops them.
        return new CropBinding((ConstraintLayout) v, v.findViewById(R.id.back), v.findViewById(R.id.cropImageView),
                v.findViewById(R.id.flipImage), v.findViewById(R.id.nextLayout), v.findViewById(R.id.rotateImage),
                v.findViewById(R.id.title), v.findViewById(R.id.toolbar));
    }

}
