package com.android.tools.r8;

import app.camera.capture.LanguageFragment;
import app.speech.AppPreferences;

/**
 * Code shared by the listeners of the camera's target language popup.
 */
public final class GeneratedOutlineSupport {

    /**
     * Holds static helpers only; it is never instantiated.
     */
    private GeneratedOutlineSupport() {
    }

    /**
     * Stores the picked language as the camera's target and sets the fragment's first-load flag.
     * Returns whether the fragment is still attached, so the translator can open.
     */
    public static boolean selectLanguage(AppPreferences prefs, String language, LanguageFragment fragment, boolean firstLoad) {
        // The pick is saved before the attach check, so a detached fragment still records it.
        prefs.setDestLocaleCamera2(language);
        fragment.isFirstLoad = firstLoad;
        return fragment.isAdded();
    }
}
