package com.tiktok.photoeditor.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the spiral screen's cut-out like MultiTouchListener, but only when built with true. With
 * false it ignores touches and returns false, so the cut-out stays where it is.
 */
public class SpiralMultiTouchListener extends MultiTouchListener {

    private final boolean enabled;

    public SpiralMultiTouchListener(boolean enabled) {
        super(false);
        this.enabled = enabled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!enabled) {
            return false;
        }
        return super.onTouch(view, event);
    }
}
