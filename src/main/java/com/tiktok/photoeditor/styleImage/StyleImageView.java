package com.tiktok.photoeditor.styleImage;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture can be adjusted in brightness, contrast and saturation. The setters
 * only store a value and return this view, so calls chain; updateStyle applies them.
 */
public class StyleImageView extends ImageView {

    /**
     * Offset added to red, green and blue, from -255 to 255. 0 leaves the picture unchanged.
     */
    private int brightness = 0;
    /**
     * Scale around mid grey. 1 leaves the picture unchanged, 0 makes it flat grey.
     */
    private float contrast = 1f;
    /**
     * 1 leaves the picture unchanged, 0 makes it grey.
     */
    private float saturation = 1f;
    /**
     * Mode 0 applies brightness, contrast and saturation. No other mode is defined; any other
     * value shows the picture unadjusted.
     */
    private int mode = 0;

    public StyleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyleImageView setBrightness(int brightness) {
        this.brightness = brightness;
        return this;
    }

    public StyleImageView setContrast(float contrast) {
        this.contrast = contrast;
        return this;
    }

    public StyleImageView setSaturation(float saturation) {
        this.saturation = saturation;
        return this;
    }

    public StyleImageView setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Applies the stored values as a color filter on the drawn picture: saturation first, then
     * contrast around mid grey (128), then the brightness offset.
     */
    public void updateStyle() {
        if (mode != 0) {
            clearColorFilter();
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        float offset = 128 * (1 - contrast) + brightness;
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
