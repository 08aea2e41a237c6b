/*
 * Holds the views of the camera translation screen, among them the preview texture, the source and
 * destination spinners, the flash switch, a progress bar and an overlay. inflate finds each view
 * by id and passes them by position. The constructor stores most of them and copies several into
 * second names that the screen and its listeners read, so one view can sit in two or three fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garronex.estra.R;
import com.garronex.estra.custom.AutoFitTextureView;

public final class CameraBinding {

    public final ConstraintLayout cameraLayout;
    public final RelativeLayout container;
    public final ImageView capturePreview;

    public final FrameLayout frameA;
    public final FrameLayout frameB;

    public final LinearLayout bottomBar;
    public final LinearLayout controlsRow;
    public final LinearLayout languageRow;
    public final LinearLayout optionsRow;

    public final ProgressBar progress;
    public final RelativeLayout settingsLayout;
    public final Spinner sourceSpinner;
    public final Spinner targetSpinner;
    public final Switch flashSwitch;

    public final TextView languageLabel;
    public final TextView statusText;

    public final View overlay;
    public final AutoFitTextureView textureView;

    // The same views under the names the camera screen and its listeners read: the root, the
    // source and destination spinners, the capture button and the two rows that open a spinner.
    public final RelativeLayout root;
    public final Spinner spSource, spDest, primaryAction, secondaryAction;
    public final LinearLayout captureButton;

    /**
     * Mapping goes by position, not by name. Traced through inflate: cameraLayout holds
     * camera_container, bottomBar holds camera_layout, settingsLayout holds close, languageLabel
     * holds dest_text, capturePreview holds back and statusText holds source_text.
     */
    public CameraBinding(
            RelativeLayout relativeLayout,
            ConstraintLayout constraintLayout,
            LinearLayout linearLayout,
            RelativeLayout relativeLayout2,
            TextView textView,
            LinearLayout linearLayout2,
            Switch switchR,
            LinearLayout linearLayout3,
            ImageView imageView,
            ImageView imageView2,
            FrameLayout frameLayout,
            ImageView imageView3,
            ConstraintLayout constraintLayout2,
            FrameLayout frameLayout2,
            ProgressBar progressBar,
            View view,
            TextView textView2,
            LinearLayout linearLayout4,
            Spinner spinner,
            Spinner spinner2,
            AutoFitTextureView autoFitTextureView) {

        this.container = relativeLayout;
        this.cameraLayout = constraintLayout;
        this.bottomBar = linearLayout;
        this.settingsLayout = relativeLayout2;
        this.languageLabel = textView;
        this.languageRow = linearLayout2;
        this.flashSwitch = switchR;
        this.controlsRow = linearLayout3;
        this.frameA = frameLayout;
        this.capturePreview = imageView3;
        this.frameB = frameLayout2;
        this.progress = progressBar;
        this.overlay = view;
        this.statusText = textView2;
        this.optionsRow = linearLayout4;
        this.sourceSpinner = spinner;
        this.targetSpinner = spinner2;
        this.textureView = autoFitTextureView;
        // root and container are the same inflated root view.
        this.root = relativeLayout;
        // Chained assignment gives each spinner an extra name: spSource and secondaryAction hold
        // the spSource spinner, while spDest and primaryAction hold the spDest spinner.
        this.spSource = this.secondaryAction = spinner;
        this.spDest = this.primaryAction = spinner2;
        // captureButton is the same view as bottomBar, the one found by camera_layout.
        this.captureButton = linearLayout;
    }

    /**
     * Inflates fragment_camera. The views that are not stored are passed as null.
     */
    public static CameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The returned view becomes root and container, and every id below is searched for under
        // it.
        View v = inflater.inflate(R.layout.fragment_camera, parent, attachToParent);
        // No lookup is checked here. An id missing from the layout leaves its field null, and a
        // view of another type throws ClassCastException at the generic findViewById cast.
        return new CameraBinding((RelativeLayout) v, v.findViewById(R.id.camera_container),
                v.findViewById(R.id.camera_layout), v.findViewById(R.id.close), v.findViewById(R.id.dest_text),
                v.findViewById(R.id.dest_layout), v.findViewById(R.id.flash_switch), v.findViewById(R.id.gallery_layout),
                null, null, v.findViewById(R.id.frame_top), v.findViewById(R.id.back), null,
                v.findViewById(R.id.frame_bottom), v.findViewById(R.id.progress), v.findViewById(R.id.overlay),
                v.findViewById(R.id.source_text), v.findViewById(R.id.source_layout), v.findViewById(R.id.spSource),
                v.findViewById(R.id.spDest), v.findViewById(R.id.texture));
    }
}
