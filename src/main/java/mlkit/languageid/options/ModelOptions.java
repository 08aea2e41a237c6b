/*
 * Holds an optional confidence threshold and an optional executor as a value object. Equality and
 * hashing both use exactly these two fields, so two instances with the same settings compare equal
 * and hash alike.
 */
package mlkit.languageid.options;

import d.d.b.b.d.a;

import java.util.Arrays;
import java.util.concurrent.Executor;

public class ModelOptions {
    /**
     * No threshold and no executor: the identifier's defaults.
     */
    public static final ModelOptions DEFAULT = new ModelOptions(null, null);
    public final Float confidenceThreshold;
    public final Executor executor;

    // A null argument leaves that setting unset.
    public ModelOptions(Float threshold, Executor executor) {
        this.confidenceThreshold = threshold;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object other) {
        // An identity match short-circuits before any field comparison.
        if (this == other) {
            return true;
        } else if (!(other instanceof ModelOptions)) {
            return false;
        } else {
            ModelOptions options = (ModelOptions) other;
            return a.D(options.confidenceThreshold, this.confidenceThreshold)
                    && a.D(options.executor, this.executor);
        }
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode accepts null elements, so DEFAULT with both fields null hashes without
        // error.
        return Arrays.hashCode(new Object[]{this.confidenceThreshold, this.executor});
    }
}
