/*
 * Speaks the text now shown in the header's sourceText view using the fragment's localLang code,
 * reading both at click time, so the spoken text and language are whatever the fragment holds at
 * that moment.
 */
package app.ui.dayword;

import android.content.Context;
import android.view.View;

import app.speech.TtsManager;
import app.databinding.FragmentDaywordBinding;

/**
 * Reads the header's output text aloud in the local language.
 */
public final class SpeakOutputListener implements View.OnClickListener {
    private final DayWordFragment fragment;

    public SpeakOutputListener(DayWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DayWordFragment f = fragment;

        Context pt = f.requireContext();
        FragmentDaywordBinding binding = f.binding;
        TtsManager.Speaker.speakInLocale(pt, binding.headerPanel.sourceText.getText().toString(), f.localLang);
    }
}
