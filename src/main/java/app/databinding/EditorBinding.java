package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one inflated layout so callers reach them through fields instead of repeated
 * lookups. Every field is final and set once in the constructor.
 */
public final class EditorBinding {

    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final LinearLayout containerLayout;
    public final EditText searchInput;
    public final FrameLayout frameContainer;
    public final TextView subtitleText;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final FrameLayout bottomFrame;
    public final TextView labelText;
    public final ImageView actionIcon;
    public final ProgressBar progressBar;
    public final RecyclerView itemList;
    public final View divider;
    public final TextView footerText;
    public final LinearLayout footerLayout;
    public final Spinner leftSpinner;
    public final Spinner rightSpinner;
    public final ConstraintLayout innerLayout;
    public final ImageView closeIcon;
    public final TextView captionText;
    public final TextView detailText;

    /**
     * Takes more views than it keeps: bottomLayout, settingsIcon, languageIcon and layoutTop are
     * accepted but stored in no field, so they can only be reached through the view tree.
     */
    public EditorBinding(ConstraintLayout rootLayout,
                         ConstraintLayout bottomLayout,
                         TextView titleText,
                         LinearLayout containerLayout,
                         EditText searchInput,
                         ImageView settingsIcon,
                         ImageView languageIcon,
                         FrameLayout frameContainer,
                         TextView subtitleText,
                         ImageView firstIcon,
                         ImageView secondIcon,
                         ConstraintLayout layoutTop,
                         ImageView thirdIcon,
                         ImageView fourthIcon,
                         FrameLayout bottomFrame,
                         TextView labelText,
                         ImageView actionIcon,
                         ProgressBar progressBar,
                         RecyclerView itemList,
                         View divider,
                         TextView footerText,
                         LinearLayout footerLayout,
                         Spinner leftSpinner,
                         Spinner rightSpinner,
                         ConstraintLayout innerLayout,
                         ImageView closeIcon,
                         TextView captionText,
                         TextView detailText) {
        // rootLayout is stored exactly as passed; nothing here checks it or any other argument for
        // null.
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.searchInput = searchInput;
        this.frameContainer = frameContainer;
        this.subtitleText = subtitleText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.bottomFrame = bottomFrame;
        this.labelText = labelText;
        this.actionIcon = actionIcon;
        this.progressBar = progressBar;
        this.itemList = itemList;
        this.divider = divider;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.leftSpinner = leftSpinner;
        this.rightSpinner = rightSpinner;
        this.innerLayout = innerLayout;
        this.closeIcon = closeIcon;
        this.captionText = captionText;
        this.detailText = detailText;
    }

}
