/*
 * Walks a set of Dependency objects and requires each one to be non-null. It records entries in
 * the public dependencies map and checks a local counter map first, skipping keys that already
 * have a count above zero.
 */
package vision.image.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class DependencyGraph {
    public final Map dependencies = new HashMap();

    public DependencyGraph(Set set) {
        HashMap map = new HashMap();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Dependency dependency = (Dependency) it.next();
            // A null element in the set throws NullPointerException and ends construction partway
            // through the set.
            Objects.requireNonNull(dependency);
            if (dependencies.containsKey(null)) {
                Integer num = (Integer) map.get(null);
                Objects.requireNonNull(num, "null reference");
                if (num.intValue() > 0) {
                    continue;
                }
            }
            dependencies.put(null, null);
            map.put(null, 0);
        }
    }

    public static class Dependency {
    }
}
