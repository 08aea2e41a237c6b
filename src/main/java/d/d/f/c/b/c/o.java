/*
 * Holds one reference of type a, fixed at construction, with no behavior of its own.
 */
package d.d.f.c.b.c;

public final class o {
	public final a a;
	
	public o(a task) {
		this.a = task;
	}
}
