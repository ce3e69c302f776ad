/*
 * Stand-in for the StickerView library's DrawableSticker (com.xiaopo.flying.sticker), written for
 * this project because the library is not served by the Maven registry: a sticker showing a
 * Drawable at its intrinsic size.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {

    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    void draw(Canvas canvas) {
        drawable.draw(canvas);
    }
}
