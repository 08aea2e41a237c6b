/*
 * A shared factory that passes the result of the container's c call for the Dependency class into
 * a new DependencyGraph on each call.
 */
package vision.image.util;

import d.d.d.q.o;
import d.d.d.q.q;

public final class DependencyGraphFactory implements q {
    public static final DependencyGraphFactory INSTANCE = new DependencyGraphFactory();

    @Override
    public final Object a(o componentContainer) {
        return new DependencyGraph(componentContainer.c(DependencyGraph.Dependency.class));
    }
}
