/*
 * Read-only accessors for an executor, a language hint, a result cap, a model id and path, a
 * priority and an enabled flag.
 */
package vision.text;

import java.util.concurrent.Executor;

public interface TextOptions {
    Executor getExecutor();

    String getLanguageHint();

    int getMaxResults();

    String getModelId();

    String getModelPath();

    int getPriority();

    boolean isEnabled();
}
