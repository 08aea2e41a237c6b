/*
 * Builds the LanguageDelegate a detector wraps, from a context and model options.
 */
package mlkit.languageid.delegate;

import android.content.Context;

import mlkit.languageid.options.ModelOptions;

public interface DelegateFactory {
    LanguageDelegate create(Context context, ModelOptions options);

    /**
     * Higher values sort first in the registrar; LanguageDetectorDelegate treats exactly 100 as
     * high priority.
     */
    int getPriority();
}
