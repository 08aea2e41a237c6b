/*
 * Copies the top-left width-by-height region of a bitmap, and rotates the copy when the degree
 * value is not zero.
 */
package vision.image.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {
    public static Bitmap cropAndRotate(Bitmap bitmap, int rotationDegrees, int width, int height) {
        if (rotationDegrees == 0) {
            return Bitmap.createBitmap(bitmap, 0, 0, width, height);
        }
        // When a rotation matrix is applied, the output size follows the rotated region; for
        // example, 90 degrees on a 100x50 region gives a 50x100 bitmap.
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
