package app.dictionary.favorites;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garronex.estra.R;

import app.databinding.FragmentTranslatorBinding;
import kotlin.jvm.internal.Intrinsics;

/** Dialog button listener that shakes the bottom panel and posts a delayed follow-up. */
public final class ShakeDialogListener implements DialogInterface.OnClickListener {
    /** The fragment. */
    public final TranslateFragment fragment;

    /**
     * Instantiates a new shake dialog listener.
     *
     * @param fragment the fragment
     */
    public ShakeDialogListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        TranslateFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getContext may be null here, unlike requireContext, which would throw instead.
        Animation animation = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.shake);
        FragmentTranslatorBinding binding1 = fragment.binding;
        Intrinsics.checkNotNull(binding1);
        binding1.bottomPanel.startAnimation(animation);
        // The follow-up runs 350 ms after the shake starts, on the handler of the current thread's
        // looper.
        new Handler().postDelayed(new VoiceResultsMessageTask(fragment), 350L);
    }
}
