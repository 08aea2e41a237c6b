/*
 * Runs one language detection as a Callable. It trims the text, reads the identifier's confidence
 * threshold and passes both to LanguageDetectorDelegate.detectLanguage. It then reports the
 * outcome and its start time to identifier.x: NO_ERROR with a result record on success, or
 * UNKNOWN_ERROR on a runtime failure, which is then rethrown.
 */
package mlkit.languageid.delegate;

import android.os.SystemClock;

import com.google.android.gms.internal.mlkit_language_id_common.zzhx;
import com.google.android.gms.internal.mlkit_language_id_common.zziv;
import com.google.android.gms.internal.mlkit_language_id_common.zziy;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

import java.util.concurrent.Callable;

public final class IdentifyCallable implements Callable<String> {
    public final LanguageIdentifierImpl identifier;
    public final LanguageDetectorDelegate delegate;
    public final String text;
    public final boolean loggingEnabled;

    public IdentifyCallable(LanguageIdentifierImpl identifier, LanguageDetectorDelegate delegate, String text, boolean loggingEnabled) {
        this.identifier = identifier;
        this.delegate = delegate;
        this.text = text;
        this.loggingEnabled = loggingEnabled;
    }

    @Override
    public final String call() throws d.d.f.a.a {
        LanguageIdentifierImpl identifier = this.identifier;
        LanguageDetectorDelegate delegate = this.delegate;
        String text = this.text;
        boolean loggingEnabled = this.loggingEnabled;
        // A null threshold is not an error; it falls back to 0.5 in the detect call.
        Float threshold = identifier.f.confidenceThreshold;
        // Taken before detection, so the time passed to identifier.x covers the whole detect call.
        long startTime = SystemClock.elapsedRealtime();

        String language;
        try {
            // Only the first 200 characters are examined: a 500-character text is cut to 200,
            // while a 50-character text passes whole.
            String detected = delegate.detectLanguage(text.substring(0, Math.min(text.length(), 200)), threshold != null ? threshold : 0.5F);
            zziy result = new zziy();
            zziv prediction = new zziv();
            prediction.zzb(detected);
            result.zzb(prediction.zzc());
            identifier.x(startTime, loggingEnabled, null, result.zzc(), zzhx.NO_ERROR);
            language = detected;
        } catch (RuntimeException e) {
            identifier.x(startTime, loggingEnabled, null, null, zzhx.UNKNOWN_ERROR);
            throw e;
        }

        return language;
    }
}
