/*
 * Stand-in for the photo filter library's PhotoProcessing (com.xinlan.imageeditlibrary, package
 * name "fliter" as the project imports it), written for this project because the library is not
 * published as an artifact. filterPhoto draws each of the twelve named effects into a new mutable
 * ARGB_8888 bitmap; the input bitmap is never changed or recycled.
 */
package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

public class PhotoProcessing {

    /**
     * type is the filter list position: 1 Soft, 2 Black, 3 Classic, 4 Gorgeous, 5 Retro, 6 Grace,
     * 7 Film, 8 Memory, 9 Yogurt, 10 Fleeting, 11 Shine, 12 Mosaic. Any other type returns an
     * unfiltered copy.
     */
    public static Bitmap filterPhoto(Bitmap bitmap, int type) {
        switch (type) {
            case 1:
                return soft(bitmap);
            case 2:
                return applyMatrix(bitmap, saturation(0f));
            case 3:
                return applyMatrix(bitmap, sepia());
            case 4:
                return applyMatrix(bitmap, saturation(1.6f));
            case 5:
                // Faded warm tone: less colour and contrast, red up and blue down.
                return applyMatrix(bitmap, concat(saturation(0.7f), scaleOffset(0.8f, 0.8f, 0.8f, 45f, 30f, 10f)));
            case 6:
                // Soft pink: slightly flattened, red and blue lifted over green.
                return applyMatrix(bitmap, scaleOffset(0.9f, 0.85f, 0.9f, 40f, 15f, 30f));
            case 7:
                // Contrast up around mid grey, then a cool cast.
                return applyMatrix(bitmap, concat(scaleOffset(1.3f, 1.3f, 1.3f, -38f, -38f, -38f), scaleOffset(1f, 1f, 1f, -10f, 0f, 15f)));
            case 8:
                return memory(bitmap);
            case 9:
                // Milky: mostly desaturated colour mixed a fifth of the way towards white.
                return applyMatrix(bitmap, concat(saturation(0.8f), scaleOffset(0.8f, 0.8f, 0.8f, 51f, 51f, 51f)));
            case 10:
                return fleeting(bitmap);
            case 11:
                return applyMatrix(bitmap, scaleOffset(1.05f, 1.05f, 1.05f, 40f, 40f, 40f));
            case 12:
                return mosaic(bitmap);
            default:
                return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    private static Bitmap applyMatrix(Bitmap src, ColorMatrix matrix) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, null, new Rect(0, 0, src.getWidth(), src.getHeight()), paint);
        return out;
    }

    private static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }

    private static ColorMatrix scaleOffset(float r, float g, float b, float rOffset, float gOffset, float bOffset) {
        return new ColorMatrix(new float[]{
                r, 0, 0, 0, rOffset,
                0, g, 0, 0, gOffset,
                0, 0, b, 0, bOffset,
                0, 0, 0, 1, 0});
    }

    private static ColorMatrix sepia() {
        return new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /**
     * Returns first followed by second.
     */
    private static ColorMatrix concat(ColorMatrix first, ColorMatrix second) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setConcat(second, first);
        return matrix;
    }

    /**
     * Slightly brightened, with a half-strength blurred copy laid over it.
     */
    private static Bitmap soft(Bitmap src) {
        Bitmap out = applyMatrix(src, scaleOffset(1.05f, 1.05f, 1.05f, 15f, 15f, 15f));
        Bitmap small = Bitmap.createScaledBitmap(out, Math.max(1, src.getWidth() / 4), Math.max(1, src.getHeight() / 4), true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(128);
        new Canvas(out).drawBitmap(small, null, new Rect(0, 0, src.getWidth(), src.getHeight()), paint);
        small.recycle();
        return out;
    }

    /**
     * Faded colour with edges darkened towards the corners.
     */
    private static Bitmap memory(Bitmap src) {
        Bitmap out = applyMatrix(src, concat(saturation(0.4f), scaleOffset(0.9f, 0.9f, 0.9f, 10f, 10f, 10f)));
        float cx = src.getWidth() / 2f;
        float cy = src.getHeight() / 2f;
        Paint paint = new Paint();
        paint.setShader(new RadialGradient(cx, cy, (float) Math.hypot(cx, cy),
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, 0x99000000}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
        new Canvas(out).drawRect(0, 0, src.getWidth(), src.getHeight(), paint);
        return out;
    }

    /**
     * Warms each pixel in proportion to its brightness, so highlights turn golden and shadows stay.
     */
    private static Bitmap fleeting(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = Color.red(p);
            int g = Color.green(p);
            int b = Color.blue(p);
            float luminance = (0.299f * r + 0.587f * g + 0.114f * b) / 255f;
            pixels[i] = Color.argb(Color.alpha(p),
                    Math.min(255, r + (int) (50 * luminance)),
                    Math.min(255, g + (int) (25 * luminance)),
                    Math.max(0, b - (int) (20 * luminance)));
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /**
     * Square blocks about a fortieth of the longer side, each filled with its average colour.
     */
    private static Bitmap mosaic(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        int block = Math.max(1, Math.max(width, height) / 40);
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int top = 0; top < height; top += block) {
            for (int left = 0; left < width; left += block) {
                int bottom = Math.min(top + block, height);
                int right = Math.min(left + block, width);
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int p = pixels[y * width + x];
                        a += Color.alpha(p);
                        r += Color.red(p);
                        g += Color.green(p);
                        b += Color.blue(p);
                    }
                }
                int count = (bottom - top) * (right - left);
                int average = Color.argb((int) (a / count), (int) (r / count), (int) (g / count), (int) (b / count));
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        pixels[y * width + x] = average;
                    }
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }
}
