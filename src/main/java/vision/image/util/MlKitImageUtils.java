/*
 * Holds a shared h_2 built with the tag MLKitImageUtils and an empty second argument, plus a
 * singleton of this class.
 */
package vision.image.util;

import d.d.b.b.f.o.h_2;

public class MlKitImageUtils {

    public static final h_2 LOGGER = new h_2("MLKitImageUtils", "");

    public static MlKitImageUtils INSTANCE = new MlKitImageUtils();
}
