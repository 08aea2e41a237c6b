/*
 * Supplies the container with a LanguageIdentifierImpl.a built from the LanguageDetectorDelegate
 * and the DetectorOptionsComponent registered there.
 */
package mlkit.languageid.delegate;

import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

import d.d.d.q.o;
import d.d.d.q.q;

import mlkit.tasks.executor.DetectorOptionsComponent;

public final class LanguageIdentifierRegistrar implements q {
    public static final LanguageIdentifierRegistrar INSTANCE = new LanguageIdentifierRegistrar();

    @Override
    public final Object a(o container) {
        return new LanguageIdentifierImpl.a(container.get(LanguageDetectorDelegate.class), container.get(DetectorOptionsComponent.class));
    }
}
