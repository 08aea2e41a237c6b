/*
 * Wraps a non-null Bitmap, reading its width and height once at construction, together with a
 * rotation that must be a multiple of 90 degrees.
 */
package vision.image;

import android.graphics.Bitmap;

import d.d.f.a.d.h_2;

import java.util.Objects;

public class BitmapImage implements h_2 {
    public final int width;
    public final int height;
    public final int rotationDegrees;

    public volatile Bitmap bitmap;
    public final int imageFormat;

    public BitmapImage(Bitmap bitmap, int rotationDegrees) {
        Objects.requireNonNull(bitmap, "null reference");
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        // The condition holds only for 0, 90, 180 or 270; a value such as 45 or -90 makes it
        // false.
        d.d.b.b.d.a.e(rotationDegrees == 0 || rotationDegrees == 90 || rotationDegrees == 180 || rotationDegrees == 270, "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        this.rotationDegrees = rotationDegrees;
        // imageFormat is always -1 here, whatever the config of the bitmap.
        this.imageFormat = -1;
    }
}
