package com.tiktok.photoeditor.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A TextView that draws its text with any number of outer shadows and an outline. Each draw
 * paints every shadow, then the outline, then the text itself on top.
 */
public class CustomTextView extends TextView {

    private final ArrayList<Shadow> outerShadows = new ArrayList<>();
    private float strokeWidth = 0;
    private int strokeColor;
    /**
     * Set while onDraw switches the paint between passes, so those changes do not request another
     * draw.
     */
    private boolean frozen = false;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearOuterShadows() {
        outerShadows.clear();
        invalidate();
    }

    public void addOuterShadow(float r, float dx, float dy, int color) {
        outerShadows.add(new Shadow(r, dx, dy, color));
        invalidate();
    }

    /**
     * A width of 0 or less draws no outline.
     */
    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        frozen = true;
        TextPaint paint = getPaint();
        ColorStateList textColors = getTextColors();

        // setShadowLayer (not the paint's) also widens TextView's clip to take in the shadow.
        for (Shadow shadow : outerShadows) {
            setShadowLayer(shadow.r, shadow.dx, shadow.dy, shadow.color);
            super.onDraw(canvas);
        }
        setShadowLayer(0, 0, 0, 0);

        if (strokeWidth > 0) {
            Paint.Style style = paint.getStyle();
            Paint.Join join = paint.getStrokeJoin();
            float width = paint.getStrokeWidth();
            // TextView sets the paint color from the current text color on every draw.
            setTextColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            super.onDraw(canvas);
            paint.setStyle(style);
            paint.setStrokeJoin(join);
            paint.setStrokeWidth(width);
            setTextColor(textColors);
        }

        super.onDraw(canvas);
        frozen = false;
    }

    @Override
    public void invalidate() {
        if (!frozen) {
            super.invalidate();
        }
    }

    private static class Shadow {
        final float r;
        final float dx;
        final float dy;
        final int color;

        Shadow(float r, float dx, float dy, int color) {
            this.r = r;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }
}
