package app.camera.capture;

import kotlin.jvm.internal.Intrinsics;

/** Runnable that translates the given text if the fragment's check passes. */
public final class ShowTextRunnable implements Runnable {
    /** The fragment. */
    public final CameraTranslatorFragment fragment;

    /** The text. */
    public final String text;

    /**
     * Instantiates a new show text runnable.
     *
     * @param fragment the fragment
     * @param text the text
     */
    public ShowTextRunnable(CameraTranslatorFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        CameraTranslatorFragment fragment = this.fragment;
        String text = this.text;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Throws if the text captured at posting time is null.
        Intrinsics.checkNotNullParameter(text, "$text");
        // Translates only when the fragment is still added at run time, since the runnable is
        // delayed.
        if (fragment.isAdded())
            fragment.translate(text);
    }

}
