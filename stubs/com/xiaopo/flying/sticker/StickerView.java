/*
 * Stand-in for the StickerView library's StickerView (com.xiaopo.flying.sticker), written for this
 * project because the library is not served by the Maven registry. It draws its children and then
 * the added stickers over them; one finger drags the touched sticker (or the last added one) until
 * the view is locked.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    private final List<Sticker> stickers = new ArrayList<>();
    private boolean locked;
    private Sticker dragged;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the sticker centred over the view, shrunk to fit if it is larger than the view.
     */
    public StickerView addSticker(Sticker sticker) {
        sticker.scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        sticker.left = (getWidth() - sticker.getWidth() * sticker.scale) / 2f;
        sticker.top = (getHeight() - sticker.getHeight() * sticker.scale) / 2f;
        stickers.add(sticker);
        invalidate();
        return this;
    }

    /**
     * Once locked, touches are no longer consumed and stickers stay where they are.
     */
    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        dragged = null;
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.drawPlaced(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked || stickers.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = stickers.get(stickers.size() - 1);
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        dragged = stickers.get(i);
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null && event.getPointerCount() == 1) {
                    dragged.left += event.getX() - lastX;
                    dragged.top += event.getY() - lastY;
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                return true;
            default:
                return true;
        }
    }
}
