package app.dashboard;

import android.content.Context;
import android.view.View;

import com.garronex.estra.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The mic click probes connectivity first, and VoiceSearchCallback then chooses between
 * recognition and the offline message.
 */
public final class VoiceSearchClickListener implements View.OnClickListener {
    public final DictionaryFragment fragment;

    public VoiceSearchClickListener(DictionaryFragment dictionaryFragment) {
        this.fragment = dictionaryFragment;
    }

    @Override
    public final void onClick(View view) {
        DictionaryFragment dictionaryFragment = this.fragment;
        // A listener built with a null fragment fails here with NullPointerException, before any
        // lookup.
        Intrinsics.checkNotNullParameter(dictionaryFragment, "this$0");
        // requireContext() throws IllegalStateException if the fragment is detached when the click
        // arrives.
        Context context = dictionaryFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The task object is not kept here. It is constructed with the context and a
        // VoiceSearchCallback bound to this fragment.
        new MainActivity.InternetCheckTask(context, new VoiceSearchCallback(dictionaryFragment));
    }
}
