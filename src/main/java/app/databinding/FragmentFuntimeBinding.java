/*
 * Wraps the Fun Time layout: bind takes an already inflated root and feeds nine looked-up views
 * into a 35-parameter constructor, with null in every other slot. The constructor keeps twelve
 * fields, and four getters expose its panels under the names of their ids. Slots are positional
 * and most are null, so each view's position in bind decides which field it lands in, or whether
 * it is kept at all.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garronex.estra.R;
import com.google.android.gms.ads.AdView;

public final class FragmentFuntimeBinding {

    public final LinearLayout bannerRow;
    public final ConstraintLayout contentPanel;
    public final ConstraintLayout footerPanel;
    public final ProgressBar loadingBar;
    public final View divider;
    public final AdView adView;
    public final ImageView closeIcon;
    public final View separator;
    public final ConstraintLayout adContainer;
    public final ConstraintLayout primaryPanel;
    public final TextView titleText;
    public final TextView messageText;

    /**
     * Parameter names do not match the fields they fill: the closeIcon field comes from firstIcon
     * and messageText from bodyLabel, while the parameters named closeIcon and messageText are
     * ignored. Only 12 of the 35 parameters are stored; the rest, layoutMedia among them, are
     * dropped.
     */
    public FragmentFuntimeBinding(LinearLayout bannerLayout,
                           ConstraintLayout layoutBanner,
                           TextView firstLabel,
                           TextView messageText,
                           ConstraintLayout layoutMessage,
                           ProgressBar loadingBar,
                           View divider,
                           AdView adView,
                           ItemDetailBinding layoutMedia,
                           ImageView firstIcon,
                           View separator,
                           TextView firstText,
                           LinearLayout bottomLayout,
                           TextView secondLabel,
                           ConstraintLayout layoutTop,
                           TextView captionText,
                           ImageView secondIcon,
                           ImageView fifthIcon,
                           ImageView fourthIcon,
                           ImageView thirdIcon,
                           ImageView seventhIcon,
                           LinearLayout headerIcons,
                           ImageView topLeadingIcon,
                           ImageView sixthIcon,
                           LinearLayout footerIcons,
                           ImageView eighthIcon,
                           ImageView ninthIcon,
                           ConstraintLayout layoutSecond,
                           TextView tenthLabel,
                           TextView eleventhLabel,
                           TextView titleText,
                           TextView twelfthLabel,
                           TextView helperText,
                           TextView bodyLabel,
                           ImageView closeIcon) {
        this.bannerRow = bannerLayout;
        this.contentPanel = layoutBanner;
        this.footerPanel = layoutMessage;
        this.loadingBar = loadingBar;
        this.divider = divider;
        this.adView = adView;
        this.closeIcon = firstIcon;
        this.separator = separator;
        this.adContainer = layoutTop;
        this.primaryPanel = layoutSecond;
        this.titleText = titleText;
        this.messageText = bodyLabel;
    }

    /**
     * Returns the bound view itself, the LinearLayout root that bind received.
     */
    public LinearLayout getRoot() {
        return bannerRow;
    }

    // The names the Fun Time screen reads its rows under.

    public ConstraintLayout getSocialMediaLayout() {
        return primaryPanel;
    }

    public ConstraintLayout getAcronymsLayout() {
        return contentPanel;
    }

    public ConstraintLayout getDayWordLayout() {
        return adContainer;
    }

    public ConstraintLayout getAdLayoutBanner() {
        return footerPanel;
    }

    /**
     * Binds R.layout.fragment_funtime. Only the views that are stored are looked up; divider and
     * separator, which nothing reads, are left null.
     */
    public static FragmentFuntimeBinding bind(View view) {
        // Filled slots by position: 2 acronyms_layout (contentPanel), 5 ad_layout_banner
        // (footerPanel), 6 loading_bar, 8 ad_view, 10 close_icon (closeIcon, via firstIcon), 15
        // day_word_layout (adContainer), 28 social_media_layout (primaryPanel), 31 title_text, and
        // 34 message_text (messageText, via bodyLabel). Shifting any of them by one slot hands the
        // view to a parameter the constructor may drop.
        return new FragmentFuntimeBinding((LinearLayout) view, view.findViewById(R.id.acronyms_layout),
                null, null, view.findViewById(R.id.ad_layout_banner),
                view.findViewById(R.id.loading_bar), null, view.findViewById(R.id.ad_view), null,
                view.findViewById(R.id.close_icon), null, null, null, null,
                view.findViewById(R.id.day_word_layout), null, null, null, null, null, null, null,
                null, null, null, null, null, view.findViewById(R.id.social_media_layout), null,
                null, view.findViewById(R.id.title_text), null, null,
                view.findViewById(R.id.message_text), null);
    }

}
