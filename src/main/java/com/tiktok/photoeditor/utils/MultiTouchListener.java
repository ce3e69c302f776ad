package com.tiktok.photoeditor.utils;

import android.view.MotionEvent;
import android.view.View;

import com.tiktok.photoeditor.activity.SpiralEffectActivity;

/**
 * Moves the view it is set on: one finger drags it, two fingers also scale it by their change in
 * distance and rotate it by their change in angle. Works on the view's translation, scale and
 * rotation, so values set elsewhere (rotate buttons, zoom slider) are kept and added to.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * When true, SpiralEffectActivity.ivBackImage is given the same translation, scale and
     * rotation, so the back half of the spiral follows the front half.
     */
    private final boolean moveSpiralBack;

    /**
     * The fingers' centre, distance and angle at the previous event, in the parent's coordinates.
     */
    private float lastX, lastY, lastSpan, lastAngle;

    public MultiTouchListener(boolean moveSpiralBack) {
        this.moveSpiralBack = moveSpiralBack;
    }

    /**
     * Returns true so that the view keeps receiving the rest of the gesture.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float[] points = parentPoints(view, event);
        int count = points.length / 2;
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            x += points[2 * i] / count;
            y += points[2 * i + 1] / count;
        }
        float span = 0, angle = 0;
        if (count >= 2) {
            float dx = points[2] - points[0];
            float dy = points[3] - points[1];
            span = (float) Math.hypot(dx, dy);
            angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        }

        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            view.setTranslationX(view.getTranslationX() + x - lastX);
            view.setTranslationY(view.getTranslationY() + y - lastY);
            if (count >= 2 && lastSpan > 0) {
                float scale = span / lastSpan;
                view.setScaleX(view.getScaleX() * scale);
                view.setScaleY(view.getScaleY() * scale);
                view.setRotation(view.getRotation() + angle - lastAngle);
            }
            if (moveSpiralBack && SpiralEffectActivity.ivBackImage != null) {
                View back = SpiralEffectActivity.ivBackImage;
                back.setTranslationX(view.getTranslationX());
                back.setTranslationY(view.getTranslationY());
                back.setScaleX(view.getScaleX());
                back.setScaleY(view.getScaleY());
                back.setRotation(view.getRotation());
            }
        }
        // Any other event (a finger down or up) starts a new baseline, so the view does not jump.
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastAngle = angle;
        return true;
    }

    /**
     * Returns x, y pairs of the fingers still down (a lifting finger is left out), mapped from the
     * view's own coordinates to its parent's, where they do not depend on the view's transform.
     * Only the first two fingers are used.
     */
    private static float[] parentPoints(View view, MotionEvent event) {
        int action = event.getActionMasked();
        int lifted = action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                ? event.getActionIndex() : -1;
        float[] points = new float[4];
        int n = 0;
        for (int i = 0; i < event.getPointerCount() && n < 2; i++) {
            if (i != lifted) {
                points[2 * n] = event.getX(i);
                points[2 * n + 1] = event.getY(i);
                n++;
            }
        }
        float[] result = new float[2 * n];
        System.arraycopy(points, 0, result, 0, 2 * n);
        view.getMatrix().mapPoints(result);
        for (int i = 0; i < n; i++) {
            result[2 * i] += view.getLeft();
            result[2 * i + 1] += view.getTop();
        }
        return result;
    }
}
