/*
 * A model-backed identifier's lifecycle: LanguageDetectorDelegate loads it once, calls identify
 * with a threshold, and releases it.
 */
package mlkit.languageid.delegate;

import com.google.mlkit.nl.languageid.IdentifiedLanguage;

import java.util.List;

public interface LanguageDelegate {
    void load() throws d.d.f.a.a;

    List<IdentifiedLanguage> identify(String text, float threshold) throws d.d.f.a.a;

    void release();
}
