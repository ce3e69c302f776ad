package com.tiktok.photoeditor.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tiktok.photoeditor.activity.SpiralEffectActivity;

/**
 * Asset helpers.
 */
public class Utils {

    /**
     * Decodes the asset at path strName, e.g. "drip/effect/a11.png". Returns null if the asset
     * cannot be opened. Same as SpiralEffectActivity.getBitmapFromAsset, which holds the code.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        return SpiralEffectActivity.getBitmapFromAsset(context, strName);
    }
}
