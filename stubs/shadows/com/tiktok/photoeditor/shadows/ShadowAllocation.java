/*
 * Stand-in for RenderScript's Allocation under Robolectric, which keeps no pixels in it: an
 * allocation made from a bitmap keeps that bitmap, and copyTo copies its pixels out. Used with
 * ShadowScriptIntrinsicBlur so that createBlurBitmap (SpiralEffectActivity, PhotoEditorActivity)
 * gives a real blur. Registered for every test run in src/test/resources/robolectric.properties.
 */
package com.tiktok.photoeditor.shadows;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(Allocation.class)
public class ShadowAllocation {

    /**
     * The pixels of this allocation: the bitmap it was made from.
     */
    Bitmap bitmap;

    @Implementation
    protected static Allocation createFromBitmap(RenderScript rs, Bitmap b) {
        Allocation allocation = reflector(AllocationReflector.class).createFromBitmap(rs, b);
        ((ShadowAllocation) Shadow.extract(allocation)).bitmap = b;
        return allocation;
    }

    @Implementation
    protected void copyTo(Bitmap b) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        b.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    @ForType(Allocation.class)
    interface AllocationReflector {
        @Static
        @Direct
        Allocation createFromBitmap(RenderScript rs, Bitmap b);
    }
}
