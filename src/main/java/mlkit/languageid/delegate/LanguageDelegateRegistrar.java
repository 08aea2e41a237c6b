/*
 * Builds the single LanguageDetectorDelegate from the component container. It gathers every
 * registered DelegateFactory, refuses an empty set, and sorts the rest by priority. It then pairs
 * the app Context with the top factory.
 */
package mlkit.languageid.delegate;

import android.content.Context;

import d.d.d.q.o;
import d.d.d.q.q;

import java.util.ArrayList;
import java.util.Collections;

public final class LanguageDelegateRegistrar implements q {
    public static final LanguageDelegateRegistrar INSTANCE = new LanguageDelegateRegistrar();

    @Override
    public final Object a(o container) {
        // The copy is what gets sorted, leaving the container's own collection untouched.
        ArrayList factories = new ArrayList(container.c(DelegateFactory.class));
        d.d.b.b.d.a.o(!factories.isEmpty(), "No delegate creator registered.");
        Collections.sort(factories, DelegatePriorityComparator.INSTANCE);
        // Only the top factory is used; Collections.sort is stable, so factories with equal
        // priority keep their container order.
        return new LanguageDetectorDelegate(container.get(Context.class), (DelegateFactory) factories.get(0));
    }
}
