/*
 * A shared stateless comparator that LanguageDelegateRegistrar uses to put the preferred factory
 * at index zero.
 */
package mlkit.languageid.delegate;

import java.util.Comparator;

// Orders delegate factories by descending priority.
public final class DelegatePriorityComparator implements Comparator {
    public static final DelegatePriorityComparator INSTANCE = new DelegatePriorityComparator();

    @Override
    public final int compare(Object first, Object second) {
        // Subtracts first from second: comparing priority 50 against 100 gives 50, a positive
        // result, so the 100 factory sorts ahead.
        return ((DelegateFactory) second).getPriority() - ((DelegateFactory) first).getPriority();
    }
}
