package com.tiktok.photoeditor.model;

/**
 * One crop option: its label, normal and selected icons, aspect ratio and whether it is the
 * selected entry.
 */
public class CropModel {

    String size;
    int image;
    int imageSelect;
    AspectRatio aspectRatio;
    boolean isSelect;

    public CropModel(String size, int image, int imageSelect, AspectRatio aspectRatio, boolean isSelect) {

        this.size = size;
        this.image = image;
        this.imageSelect = imageSelect;
        this.aspectRatio = aspectRatio;
        this.isSelect = isSelect;
    }

    public String getSize() {
        return size;
    }

    public int getImage() {
        return image;
    }

    public int getImageSelect() {
        return imageSelect;
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
