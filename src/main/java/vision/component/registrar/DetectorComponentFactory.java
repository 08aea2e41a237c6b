/*
 * A shared singleton whose a method ignores the container it is given and returns a new
 * DetectorComponent each time it is called.
 */
package vision.component.registrar;

import d.d.d.q.o;
import d.d.d.q.q;

public final class DetectorComponentFactory implements q {
  public static final DetectorComponentFactory INSTANCE = new DetectorComponentFactory();

  @Override
  public final Object a(o componentContainer) {
    DetectorComponent detectorComponent = new DetectorComponent();
    return detectorComponent;
  }
}
