// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android Image Cropper, not served by
// the registry; its served successor needs AndroidX versions that the build's API-29 aapt
// rejects): a view that shows the image from a Uri with a crop window the user drags by its edges
// or moves, rotates and mirrors the image, and crops it, saving the JPEG/PNG/WEBP to a Uri.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends View {
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final float touchSlop;

    private Bitmap original;
    /** The original turned and mirrored as the user asked; it is what is shown and cropped. */
    private Bitmap image;
    private final Matrix transform = new Matrix();
    /** The crop window, in pixels of image. */
    private final RectF window = new RectF();
    private float scale, offsetX, offsetY;
    private int dragged;
    private float lastX, lastY;
    /** Only the newest crop request reports its result; an earlier one still running is dropped. */
    private int cropRequest;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = 24 * context.getResources().getDisplayMetrics().density;
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    /** Decodes the image on a background thread and shows it whole, inside a full crop window. */
    public void setImageUriAsync(Uri uri) {
        new Thread(() -> {
            Bitmap decoded = null;
            try (InputStream in = "file".equals(uri.getScheme()) || uri.getScheme() == null
                    ? new FileInputStream(uri.getPath())
                    : getContext().getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
            Bitmap loaded = decoded;
            mainHandler.post(() -> {
                original = loaded;
                transform.reset();
                updateImage();
            });
        }, "crop-load").start();
    }

    /** Turns the image clockwise by the given degrees; the crop window is reset to the whole image. */
    public void rotateImage(int degrees) {
        transform.postRotate(degrees);
        updateImage();
    }

    public void flipImageHorizontally() {
        transform.postScale(-1, 1);
        updateImage();
    }

    /** Crops without saving; the listener gets a result without a Uri. */
    public void getCroppedImageAsync() {
        crop(null, null, 0);
    }

    /**
     * Crops the image to the window and writes it to the Uri in the given format and quality. With
     * RequestSizeOptions.NONE the crop keeps its size, whatever reqWidth and reqHeight say.
     */
    public void saveCroppedImageAsync(Uri saveUri, Bitmap.CompressFormat saveCompressFormat, int saveCompressQuality,
            int reqWidth, int reqHeight, RequestSizeOptions options) {
        crop(saveUri, saveCompressFormat, saveCompressQuality);
    }

    private void crop(Uri saveUri, Bitmap.CompressFormat format, int quality) {
        int request = ++cropRequest;
        Bitmap source = image;
        Rect area = new Rect();
        window.round(area);
        new Thread(() -> {
            CropResult result;
            try {
                if (source == null) {
                    throw new IllegalStateException("No image to crop");
                }
                Bitmap cropped = Bitmap.createBitmap(source, area.left, area.top, area.width(), area.height());
                if (saveUri != null) {
                    try (OutputStream out = "file".equals(saveUri.getScheme())
                            ? new FileOutputStream(saveUri.getPath())
                            : getContext().getContentResolver().openOutputStream(saveUri)) {
                        if (!cropped.compress(format, quality, out)) {
                            throw new IOException("Could not write the cropped image to " + saveUri);
                        }
                    }
                }
                result = new CropResult(saveUri, null);
            } catch (IOException | RuntimeException e) {
                result = new CropResult(null, e);
            }
            CropResult delivered = result;
            mainHandler.post(() -> {
                if (request == cropRequest && onCropImageCompleteListener != null) {
                    onCropImageCompleteListener.onCropImageComplete(this, delivered);
                }
            });
        }, "crop-save").start();
    }

    private void updateImage() {
        image = original == null ? null
                : Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), transform, true);
        if (image != null) {
            window.set(0, 0, image.getWidth(), image.getHeight());
        }
        invalidate();
    }

    /** Fits the image into the view, centred, and notes where it lands. */
    private void placeImage() {
        scale = Math.min(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
        offsetX = (getWidth() - image.getWidth() * scale) / 2;
        offsetY = (getHeight() - image.getHeight() * scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        placeImage();
        int width = image.getWidth(), height = image.getHeight();
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(image, 0, 0, null);
        canvas.drawRect(0, 0, width, window.top, dimPaint);
        canvas.drawRect(0, window.bottom, width, height, dimPaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, width, window.bottom, dimPaint);
        borderPaint.setStrokeWidth(2 / scale);
        canvas.drawRect(window, borderPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null || scale <= 0) {
            return false;
        }
        float x = (event.getX() - offsetX) / scale, y = (event.getY() - offsetY) / scale;
        float slop = touchSlop / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = 0;
                boolean besideX = y > window.top - slop && y < window.bottom + slop;
                boolean besideY = x > window.left - slop && x < window.right + slop;
                if (besideX) {
                    dragged |= Math.abs(x - window.left) < Math.abs(x - window.right)
                            ? (Math.abs(x - window.left) < slop ? LEFT : 0)
                            : (Math.abs(x - window.right) < slop ? RIGHT : 0);
                }
                if (besideY) {
                    dragged |= Math.abs(y - window.top) < Math.abs(y - window.bottom)
                            ? (Math.abs(y - window.top) < slop ? TOP : 0)
                            : (Math.abs(y - window.bottom) < slop ? BOTTOM : 0);
                }
                if (dragged == 0 && window.contains(x, y)) {
                    dragged = MOVE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                dragWindow(x - lastX, y - lastY, Math.min(2 * slop, Math.min(image.getWidth(), image.getHeight())));
                invalidate();
                break;
            default:
                dragged = 0;
                break;
        }
        lastX = x;
        lastY = y;
        return dragged != 0;
    }

    private void dragWindow(float dx, float dy, float minSize) {
        float width = image.getWidth(), height = image.getHeight();
        if (dragged == MOVE) {
            window.offset(clamp(dx, -window.left, width - window.right), clamp(dy, -window.top, height - window.bottom));
            return;
        }
        if ((dragged & LEFT) != 0) {
            window.left = clamp(window.left + dx, 0, window.right - minSize);
        }
        if ((dragged & RIGHT) != 0) {
            window.right = clamp(window.right + dx, window.left + minSize, width);
        }
        if ((dragged & TOP) != 0) {
            window.top = clamp(window.top + dy, 0, window.bottom - minSize);
        }
        if ((dragged & BOTTOM) != 0) {
            window.bottom = clamp(window.bottom + dy, window.top + minSize, height);
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** How a crop is scaled to the requested size; the app asks for none. */
    public enum RequestSizeOptions {
        NONE
    }

    /** The outcome of a crop: the Uri it was saved to, or the error that stopped it. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
