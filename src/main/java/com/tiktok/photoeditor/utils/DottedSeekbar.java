package com.tiktok.photoeditor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar that marks the progress values 10, 20 and 30 with a dot on the track. The shadow
 * slider changes direction at these values.
 */
public class DottedSeekbar extends SeekBar {

    private static final int[] DOTS = {10, 20, 30};

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DottedSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.GRAY);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float radius = 3 * getResources().getDisplayMetrics().density;
        float y = getHeight() / 2f;
        for (int dot : DOTS) {
            // Values beyond the range are not drawn.
            if (dot <= getMax()) {
                canvas.drawCircle(getPaddingLeft() + width * dot / (float) getMax(), y, radius, dotPaint);
            }
        }
    }
}
