/*
 * Adapts a factory-made LanguageDelegate to the ModelResource lifecycle. Load and release check
 * the calling thread against the handle's thread. detectLanguage loads lazily, picks the first
 * candidate whose code is not "unknown", falls back to "und" and rewrites "iw" as "he".
 */
package mlkit.languageid.delegate;

import android.content.Context;

import com.google.mlkit.nl.languageid.IdentifiedLanguage;

import d.d.b.b.d.a;

import mlkit.languageid.options.ModelOptions;
import mlkit.tasks.executor.ModelResource;
import mlkit.tasks.executor.ResourceHandle;

import java.util.Iterator;
import java.util.Objects;

public final class LanguageDetectorDelegate extends ModelResource {
    /**
     * True only when the factory's priority is exactly 100.
     */
    public final boolean isHighPriority;
    public final Context context;
    public final DelegateFactory creator;
    public LanguageDelegate detector;
    /**
     * The constructor leaves this null; whatever it holds at load time is handed to the factory
     * unchanged.
     */
    public ModelOptions options;

    public LanguageDetectorDelegate(Context context, DelegateFactory creator) {
        this.context = context;
        this.creator = creator;
        isHighPriority = creator.getPriority() == 100;
    }

    @Override
    public final void load() throws d.d.f.a.a {
        ResourceHandle handle = this.handle;
        // Fails with a NullPointerException if no handle has been attached before load.
        Objects.requireNonNull(handle);
        a.n(Thread.currentThread().equals(handle.thread.get()));
        // The detector is created only when absent, so repeated loads reuse it; it is kept only
        // once its own load succeeds, so a failed load is tried again.
        if (this.detector == null) {
            LanguageDelegate detector = this.creator.create(context, options);
            detector.load();
            this.detector = detector;
        }
    }

    @Override
    public final void release() {
        ResourceHandle handle = this.handle;
        Objects.requireNonNull(handle);
        a.n(Thread.currentThread().equals(handle.thread.get()));
        // The null check makes a second release a no-op, and clearing the field lets the next load
        // build a fresh detector.
        if (this.detector != null) {
            this.detector.release();
            this.detector = null;
        }
    }

    public final String detectLanguage(String text, float threshold) throws d.d.f.a.a {
        // The lazy load goes through load(), so the same thread check applies to detection.
        if (this.detector == null) {
            this.load();
        }

        // Empty text returns "und" without calling identify, though the model has still been
        // loaded above.
        if (text.isEmpty()) {
            return "und";
        } else {
            String languageCode;
            lookup:
            {
                found: {
                    LanguageDelegate detector = this.detector;
                    Objects.requireNonNull(detector, "null reference");
                    // Candidates are scanned in the delegate's order: for [unknown, en, fr] the
                    // loop stops at "en".
                    Iterator languages = detector.identify(text, threshold).iterator();

                    while (languages.hasNext()) {
                        IdentifiedLanguage language = (IdentifiedLanguage) languages.next();
                        if (!"unknown".equals(language.a)) {
                            languageCode = language.a;
                            break found;
                        }
                    }

                    // No candidate, or only "unknown" entries, leaves an empty code that becomes
                    // "und" below.
                    languageCode = "";
                    break lookup;
                }
            }

            String result;
            // A candidate whose code is itself empty also ends up as "und".
            if (languageCode.isEmpty()) {
                result = "und";
            } else {
                result = languageCode;
                // "iw" is the older code for Hebrew.
                if ("iw".equals(languageCode)) {
                    result = "he";
                }
            }

            return result;
        }
    }
}
