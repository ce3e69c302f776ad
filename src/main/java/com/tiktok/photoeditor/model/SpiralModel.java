package com.tiktok.photoeditor.model;

/**
 * One spiral option: its thumbnail and its back and front images (names under spiral/thumb/,
 * spiral/back/ and spiral/front/ in assets), and whether it is the selected entry.
 */
public class SpiralModel {

    String thumb;
    String back;
    String front;
    boolean isSelected;

    /**
     * The argument order is thumb, back, front. Row 0's thumb is the "none" image.
     */
    public SpiralModel(String thumb, String back, String front, boolean isSelected) {

        this.thumb = thumb;
        this.back = back;
        this.front = front;
        this.isSelected = isSelected;
    }

    public String getThumb() {
        return thumb;
    }

    public String getBack() {
        return back;
    }

    public String getFront() {
        return front;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
