/*
 * Singleton factory that builds an l from the m and d.d.f.a.d.d_2 instances fetched out of the
 * given container.
 */
package d.d.f.c.b.c;

public final class q implements d.d.d.q.q {
	public static final q a = new q();
	
	@Override
	public final Object a(d.d.d.q.o container) {
		return new l(container.get(m.class), container.get(d.d.f.a.d.d_2.class));
	}
}
