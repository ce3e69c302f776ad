package com.tiktok.photoeditor.utils;

import android.content.res.Resources;

/**
 * Unit conversions that need no Context.
 */
public class ShareUtils {

    /**
     * Converts dp to pixels with the system display density, e.g. 10 gives 30 at 3x density.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
