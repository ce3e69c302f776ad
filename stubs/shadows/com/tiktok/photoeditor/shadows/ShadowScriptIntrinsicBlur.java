/*
 * Stand-in for RenderScript's ScriptIntrinsicBlur under Robolectric, which leaves the output
 * untouched: forEach blurs the input allocation's pixels with the set radius (three box passes
 * each way, close to a gaussian) into the output allocation's bitmap (see ShadowAllocation).
 * create runs the framework's own code, which sets the default radius through setRadius.
 * Registered for every test run in src/test/resources/robolectric.properties.
 */
package com.tiktok.photoeditor.shadows;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {

    private Allocation input;
    private float radius;

    @Implementation
    protected void setInput(Allocation ain) {
        input = ain;
    }

    @Implementation
    protected void setRadius(float radius) {
        this.radius = radius;
    }

    @Implementation
    protected void forEach(Allocation aout) {
        Bitmap in = ((ShadowAllocation) Shadow.extract(input)).bitmap;
        Bitmap out = ((ShadowAllocation) Shadow.extract(aout)).bitmap;
        int width = in.getWidth();
        int height = in.getHeight();
        int[] pixels = new int[width * height];
        in.getPixels(pixels, 0, width, 0, 0, width, height);
        // Three passes of half-width radius / 3 spread each pixel over about the radius.
        int half = Math.round(radius / 3f);
        for (int pass = 0; pass < 3; pass++) {
            pixels = box(pixels, height, width, width, 1, half);
            pixels = box(pixels, width, height, 1, width, half);
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * One box pass along lines of length len: pixel i of line l is at l * lineStep + i * step.
     * Pixels beyond the ends repeat the edge pixel.
     */
    private static int[] box(int[] src, int lines, int len, int lineStep, int step, int half) {
        int[] dst = new int[src.length];
        int size = 2 * half + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            int[] sum = new int[4];
            for (int i = -half; i <= half; i++) {
                add(sum, src[base + Math.min(Math.max(i, 0), len - 1) * step], 1);
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = (sum[0] / size) << 24 | (sum[1] / size) << 16 | (sum[2] / size) << 8 | sum[3] / size;
                add(sum, src[base + Math.max(i - half, 0) * step], -1);
                add(sum, src[base + Math.min(i + half + 1, len - 1) * step], 1);
            }
        }
        return dst;
    }

    private static void add(int[] sum, int pixel, int sign) {
        sum[0] += sign * (pixel >>> 24);
        sum[1] += sign * ((pixel >> 16) & 0xFF);
        sum[2] += sign * ((pixel >> 8) & 0xFF);
        sum[3] += sign * (pixel & 0xFF);
    }
}
