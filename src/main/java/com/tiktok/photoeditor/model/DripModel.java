/*
 * Holds one drip option: a thumbnail string, a drip image string and a selection flag, all set by
 * the constructor and changed through plain setters.
 */
package com.tiktok.photoeditor.model;

public class DripModel {

    String thumb;
    String dripImage;
    boolean isSelect;

    /**
     * Arguments run thumb first, then dripImage; both are Strings, so swapping them still compiles
     * but mixes the two.
     */
    public DripModel(String thumb, String dripImage, boolean isSelect) {

        this.thumb = thumb;
        this.dripImage = dripImage;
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
