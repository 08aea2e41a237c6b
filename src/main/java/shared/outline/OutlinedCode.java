package shared.outline;

import app.camera.capture.LanguageFragment;
import app.speech.AppPreferences;
import com.android.tools.r8.GeneratedOutlineSupport;

/**
 * The popup listeners' other name for GeneratedOutlineSupport.Z.
 */
public final class OutlinedCode {

    private OutlinedCode() {
    }

    public static boolean selectLanguage(AppPreferences prefs, String language, LanguageFragment fragment, boolean firstLoad) {
        return GeneratedOutlineSupport.Z(prefs, language, fragment, firstLoad);
    }
}
