package com.tiktok.photoeditor.model;

/**
 * One color swatch and whether it is the selected entry.
 */
public class ColorModel {

    int color;
    boolean isSelect;

    public ColorModel(int color, boolean isSelect) {

        this.color = color;
        this.isSelect = isSelect;
    }

    public int getColor() {
        return color;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
