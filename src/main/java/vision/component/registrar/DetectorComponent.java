/*
 * Returns a new c_2 built from the given context and options on every call to a, and returns 0
 * from g.
 */
package vision.component.registrar;

import android.content.Context;

public class DetectorComponent implements d.d.f.b.a.b.a {

  @Override
  public final d.d.f.b.a.b.b_2 a(Context context, d.d.f.b.a.a options) {
    return new d.d.f.b.a.c.a.c_2(context, options);
  }

  @Override
  public final int g() {
    return 0;
  }
}
