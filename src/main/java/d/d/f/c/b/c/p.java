/*
 * Singleton factory that builds an m from the d.d.f.a.d.i_2 instance fetched out of the given
 * container.
 */
package d.d.f.c.b.c;

public final class p implements d.d.d.q.q {
	
    public static final p a = new p();

    @Override
    public final Object a(d.d.d.q.o container) {
        return new m(container.get(d.d.f.a.d.i_2.class));
    }
}
