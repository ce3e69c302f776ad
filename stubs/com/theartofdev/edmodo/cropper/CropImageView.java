/*
 * Stand-in for the image cropper library's CropImageView (com.theartofdev.edmodo.cropper), written
 * for this project because the library is not served by the Maven registry. It holds only what
 * CropActivity calls: an asynchronously loaded image, a free or fixed-ratio crop frame centred on
 * the image, and the cropped bitmap. The frame cannot be moved or resized by touch.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends View {

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Decodes the uri's image on a background thread and shows it once the main thread gets it.
     * Until then getCroppedImage returns null.
     */
    public void setImageUriAsync(final Uri uri) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    loaded = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final Bitmap result = loaded;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bitmap = result;
                        invalidate();
                    }
                });
            }
        }).start();
    }

    /**
     * false makes the crop frame the whole image.
     */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        invalidate();
    }

    /**
     * Turns fixed mode on: the frame becomes the largest centred frame of this ratio inside the
     * image.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        fixedAspectRatio = true;
        invalidate();
    }

    /**
     * Returns the framed region of the loaded image as a new bitmap, or null if no image is loaded.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect crop = getCropRect();
        Bitmap cropped = Bitmap.createBitmap(crop.width(), crop.height(), Bitmap.Config.ARGB_8888);
        new Canvas(cropped).drawBitmap(bitmap, crop, new Rect(0, 0, crop.width(), crop.height()), bitmapPaint);
        return cropped;
    }

    /**
     * The crop frame in image pixels.
     */
    private Rect getCropRect() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (!fixedAspectRatio) {
            return new Rect(0, 0, width, height);
        }
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectRatioY / aspectRatioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectRatioX / aspectRatioY);
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // The image is fitted into the view and centred; the frame is mapped the same way.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float left = (getWidth() - bitmap.getWidth() * scale) / 2f;
        float top = (getHeight() - bitmap.getHeight() * scale) / 2f;
        canvas.drawBitmap(bitmap, null, new RectF(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale), bitmapPaint);
        Rect crop = getCropRect();
        canvas.drawRect(left + crop.left * scale, top + crop.top * scale, left + crop.right * scale, top + crop.bottom * scale, framePaint);
    }
}
