/*
 * Inflates fragment_about and resolves its views by id once, exposing them as public final fields
 * for the About screen's code. inflate is the only way in because the constructor is private, and
 * every lookup runs against whatever view inflate returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garronex.estra.R;

/**
 * Holds the views of the About screen (fragment_about): back, and for each of the four sections
 * its title row, arrow, body and picture.
 */
public final class FragmentAboutBinding {

    public final View root;
    public final ImageView back;
    public final LinearLayout cameraTitleLayout, voiceTitleLayout, shareTitleLayout, ttsTitleLayout;
    public final ImageView arrowCamera, arrowVoice, arrowShare, arrowTts;
    public final LinearLayout cameraLayout, voiceLayout, shareLayout, ttsLayout;
    public final ImageView cameraImage, voiceImage, shareImage, ttsImage;

    /**
     * An id absent from the layout leaves its field null; nothing here checks for that.
     */
    private FragmentAboutBinding(View root) {
        this.root = root;
        this.back = root.findViewById(R.id.back);
        this.cameraTitleLayout = root.findViewById(R.id.camera_title_layout);
        this.voiceTitleLayout = root.findViewById(R.id.voice_title_layout);
        this.shareTitleLayout = root.findViewById(R.id.share_title_layout);
        this.ttsTitleLayout = root.findViewById(R.id.tts_title_layout);
        this.arrowCamera = root.findViewById(R.id.arrow_camera);
        this.arrowVoice = root.findViewById(R.id.arrow_voice);
        this.arrowShare = root.findViewById(R.id.arrow_share);
        this.arrowTts = root.findViewById(R.id.arrow_tts);
        this.cameraLayout = root.findViewById(R.id.camera_layout);
        this.voiceLayout = root.findViewById(R.id.voice_layout);
        this.shareLayout = root.findViewById(R.id.share_layout);
        this.ttsLayout = root.findViewById(R.id.tts_layout);
        this.cameraImage = root.findViewById(R.id.camera_image);
        this.voiceImage = root.findViewById(R.id.voice_image);
        this.shareImage = root.findViewById(R.id.share_image);
        this.ttsImage = root.findViewById(R.id.tts_image);
    }

    /**
     * When attachToParent is true, LayoutInflater.inflate returns the parent rather than the new
     * layout, so root becomes the parent and the lookups search the whole parent; with false, root
     * is the fragment_about root itself.
     */
    public static FragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentAboutBinding(inflater.inflate(R.layout.fragment_about, parent, attachToParent));
    }
}
