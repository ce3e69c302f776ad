/*
 * Stand-in for the StickerView library's Sticker (com.xiaopo.flying.sticker), written for this
 * project because the library is not served by the Maven registry. A sticker is drawn by
 * StickerView at its own position and scale; only moving it is supported.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

public abstract class Sticker {

    float left;
    float top;
    float scale = 1f;

    abstract int getWidth();

    abstract int getHeight();

    /**
     * Draws the sticker at its natural size with its top-left corner at 0,0.
     */
    abstract void draw(Canvas canvas);

    void drawPlaced(Canvas canvas) {
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        draw(canvas);
        canvas.restore();
    }

    boolean contains(float x, float y) {
        return x >= left && x <= left + getWidth() * scale && y >= top && y <= top + getHeight() * scale;
    }
}
