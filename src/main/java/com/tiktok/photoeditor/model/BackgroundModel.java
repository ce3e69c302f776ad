package com.tiktok.photoeditor.model;

/**
 * One background option holding a thumbnail, a drip image and whether it is the selected entry.
 */
public class BackgroundModel {

    String thumb;
    String dripImage;


    boolean isSelect;

    /**
     * The argument order is dripImage then thumb, the reverse of DripModel's constructor.
     */
    public BackgroundModel(String dripImage, String thumb, boolean isSelect) {

        this.dripImage = dripImage;
        this.thumb = thumb;
        this.isSelect = isSelect;

    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDripImage() {
        return dripImage;
    }

    public void setDripImage(String dripImage) {
        this.dripImage = dripImage;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
