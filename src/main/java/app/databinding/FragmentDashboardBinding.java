/*
 * Holds the dashboard's cards: seven feature cards, each a row layout with its subtitle, plus a
 * native ad panel wrapped in its own NativeAdBinding. inflate looks up only the fourteen card
 * views and the ad panel with its four children, and passes null for the six constructor slots the
 * binding discards. The constructor stores each kept view under a positional name and again under
 * the card's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garronex.estra.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class FragmentDashboardBinding {

    public final ConstraintLayout rootLayout;
    public final LinearLayout headerRow;
    public final TextView headerText;
    public final RelativeLayout firstRow;
    public final TextView firstText;
    public final LinearLayout secondRow;
    public final TextView secondText;
    public final RelativeLayout thirdRow;
    public final TextView thirdText;
    /**
     * Despite its name this is the native ad panel, the same NativeAdBinding as nativeAdContainer.
     */
    public final NativeAdBinding progressPanel;
    public final RelativeLayout fourthRow;
    public final TextView fourthText;
    public final LinearLayout fifthRow;
    public final TextView fifthText;
    public final LinearLayout sixthRow;
    public final TextView sixthText;

    // The same cards under the names the dashboard reads them by, in their order: voice, typing,
    // camera, dictionary, the native ad, phrasebook (dorbeno), Fun Time, conversation.
    public final LinearLayout voiceLayout, cameraLayout, funtimeLayout, conversationLayout;
    public final RelativeLayout typingLayout, dictionaryLayout, dorbenoLayout;
    public final TextView voiceSubtitle, typingSubtitle, cameraSubtitle, dictionarySubtitle;
    public final TextView dorbenoSubtitle, funtimeSubtitle, conversationSubtitle;
    public final NativeAdBinding nativeAdContainer;

    /**
     * panelLayout, firstProgress, secondProgress, middleText, thirdLabel and fourthLabel are
     * accepted but never read; inflate passes null for all six.
     */
    public FragmentDashboardBinding(ConstraintLayout rootLayout,
                              ConstraintLayout panelLayout,
                              ProgressBar firstProgress,
                              ProgressBar secondProgress,
                              LinearLayout headerRow,
                              TextView headerText,
                              RelativeLayout firstRow,
                              TextView firstText,
                              TextView middleText,
                              LinearLayout secondRow,
                              TextView secondText,
                              RelativeLayout thirdRow,
                              TextView thirdText,
                              TextView thirdLabel,
                              NativeAdBinding progressPanel,
                              RelativeLayout fourthRow,
                              TextView fourthText,
                              TextView fourthLabel,
                              LinearLayout fifthRow,
                              TextView fifthText,
                              LinearLayout sixthRow,
                              TextView sixthText) {
        this.rootLayout = rootLayout;
        this.headerRow = headerRow;
        this.headerText = headerText;
        this.firstRow = firstRow;
        this.firstText = firstText;
        this.secondRow = secondRow;
        this.secondText = secondText;
        this.thirdRow = thirdRow;
        this.thirdText = thirdText;
        this.progressPanel = progressPanel;
        this.fourthRow = fourthRow;
        this.fourthText = fourthText;
        this.fifthRow = fifthRow;
        this.fifthText = fifthText;
        this.sixthRow = sixthRow;
        this.sixthText = sixthText;
        // Aliases pair with the positional fields in order: headerRow is voice, firstRow typing,
        // secondRow camera, thirdRow dictionary, fourthRow dorbeno, fifthRow funtime and sixthRow
        // conversation.
        this.voiceLayout = headerRow;
        this.voiceSubtitle = headerText;
        this.typingLayout = firstRow;
        this.typingSubtitle = firstText;
        this.cameraLayout = secondRow;
        this.cameraSubtitle = secondText;
        this.dictionaryLayout = thirdRow;
        this.dictionarySubtitle = thirdText;
        this.nativeAdContainer = progressPanel;
        this.dorbenoLayout = fourthRow;
        this.dorbenoSubtitle = fourthText;
        this.funtimeLayout = fifthRow;
        this.funtimeSubtitle = fifthText;
        this.conversationLayout = sixthRow;
        this.conversationSubtitle = sixthText;
    }

    /**
     * Inflates fragment_dashboard, the dashboard's cards. The views the binding does not keep are
     * not looked up.
     */
    public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.fragment_dashboard, parent, attachToParent);
        // The ad panel is fetched first so its four children are searched within it rather than in
        // the whole tree. If native_ad_container is absent, ad is null and the ad.findViewById
        // calls below throw NullPointerException before any binding exists.
        View ad = v.findViewById(R.id.native_ad_container);
        // The six nulls fill the discarded slots: three after the root (panelLayout,
        // firstProgress, secondProgress), then middleText after the typing subtitle, thirdLabel
        // after the dictionary subtitle and fourthLabel after the dorbeno subtitle. The
        // NativeAdBinding gets the panel cast to NativeAdView, then headline, icon, stars and
        // install button in that order.
        return new FragmentDashboardBinding((ConstraintLayout) v, null, null, null,
                v.findViewById(R.id.voice_layout), v.findViewById(R.id.voice_subtitle),
                v.findViewById(R.id.typing_layout), v.findViewById(R.id.typing_subtitle), null,
                v.findViewById(R.id.camera_layout), v.findViewById(R.id.camera_subtitle),
                v.findViewById(R.id.dictionary_layout), v.findViewById(R.id.dictionary_subtitle), null,
                new NativeAdBinding((NativeAdView) ad, ad.findViewById(R.id.ad_headline), ad.findViewById(R.id.ad_icon),
                        ad.findViewById(R.id.ad_stars), ad.findViewById(R.id.install_btn)),
                v.findViewById(R.id.dorbeno_layout), v.findViewById(R.id.dorbeno_subtitle), null,
                v.findViewById(R.id.funtime_layout), v.findViewById(R.id.funtime_subtitle),
                v.findViewById(R.id.conversation_layout), v.findViewById(R.id.conversation_subtitle));
    }

}
