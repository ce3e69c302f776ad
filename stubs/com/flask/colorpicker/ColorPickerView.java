/*
 * Stand-in for the colour picker library's ColorPickerView (com.flask.colorpicker), written for
 * this project because the library is not served by the Maven registry. It shows a ring of colour
 * swatches: the initial colour at the top, then hues evenly spaced around the wheel. The selected
 * colour fills the centre; touching a swatch selects it.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    /**
     * FLOWER draws each swatch as a round petal, CIRCLE as a segment of one ring.
     */
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint swatchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Integer[] colors = {Color.WHITE};
    private int selected;
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.DKGRAY);
    }

    /**
     * Builds density swatches: initialColor first and selected, then density - 1 hues.
     */
    public void setup(int initialColor, int density, WHEEL_TYPE wheelType, OnColorSelectedListener listener) {
        colors = new Integer[density];
        colors[0] = initialColor;
        for (int i = 1; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * (i - 1) / (density - 1), 1f, 1f});
        }
        selected = 0;
        this.wheelType = wheelType;
        this.listener = listener;
        invalidate();
    }

    public int getSelectedColor() {
        return colors[selected];
    }

    public Integer[] getAllColors() {
        return colors;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        float ringRadius = radius * 0.7f;
        float step = 360f / colors.length;

        float density = getResources().getDisplayMetrics().density;
        outlinePaint.setStrokeWidth(3 * density);
        swatchPaint.setStyle(Paint.Style.FILL);
        swatchPaint.setColor(colors[selected]);
        canvas.drawCircle(cx, cy, radius * 0.3f, swatchPaint);
        canvas.drawCircle(cx, cy, radius * 0.3f, outlinePaint);

        RectF ring = new RectF(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
        float petalRadius = Math.min(radius * 0.25f, (float) (ringRadius * Math.sin(Math.PI / colors.length)));
        for (int i = 0; i < colors.length; i++) {
            // Swatch 0 is at the top; the others follow clockwise.
            float angle = i * step - 90f;
            swatchPaint.setColor(colors[i]);
            if (wheelType == WHEEL_TYPE.FLOWER) {
                float x = cx + ringRadius * (float) Math.cos(Math.toRadians(angle));
                float y = cy + ringRadius * (float) Math.sin(Math.toRadians(angle));
                swatchPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, petalRadius, swatchPaint);
                // A thin outline keeps light swatches visible; the selected one gets a thick one.
                outlinePaint.setStrokeWidth((i == selected ? 3 : 1) * density);
                canvas.drawCircle(x, y, petalRadius, outlinePaint);
            } else {
                swatchPaint.setStyle(Paint.Style.STROKE);
                swatchPaint.setStrokeWidth(radius * (i == selected ? 0.6f : 0.4f));
                canvas.drawArc(ring, angle - step / 2f, step, false, swatchPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        double distance = Math.hypot(dx, dy);
        if (distance > radius * 0.4f && distance <= radius) {
            // Angle clockwise from the top, rounded to the nearest swatch.
            double degrees = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
            int index = (int) Math.round(degrees / (360.0 / colors.length)) % colors.length;
            if (index != selected) {
                selected = index;
                invalidate();
                if (listener != null) {
                    listener.onColorSelected(colors[index]);
                }
            }
        }
        return true;
    }
}
