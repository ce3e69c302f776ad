package com.tiktok.photoeditor.model;

import android.graphics.drawable.Drawable;

/**
 * One frame or texture, loaded from assets as a Drawable, and whether it is the selected entry.
 */
public class FrameModel {

    Drawable image;
    boolean isSelected;

    public FrameModel(Drawable image, boolean isSelected) {

        this.image = image;
        this.isSelected = isSelected;
    }

    public Drawable getImage() {
        return image;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
