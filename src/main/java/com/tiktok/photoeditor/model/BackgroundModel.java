package com.tiktok.photoeditor.model;

/**
 * One background option holding a thumbnail, an image and whether it is the selected entry.
 */
public class BackgroundModel {

    String thumb;
    String image;


    boolean isSelect;

    /**
     * The argument order is image then thumb, the reverse of DripModel's constructor.
     */
    public BackgroundModel(String image, String thumb, boolean isSelect) {

        this.image = image;
        this.thumb = thumb;
        this.isSelect = isSelect;

    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
