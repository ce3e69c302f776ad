package com.tiktok.photoeditor.model;

/**
 * One filter option: its preview drawable, its name and whether it is the selected entry. The name
 * is kept but nothing shows it.
 */
public class FilterModel {

    int image;
    String name;
    boolean isSelect;

    public FilterModel(int image, String name, boolean isSelect) {

        this.image = image;
        this.name = name;
        this.isSelect = isSelect;
    }

    public int getImage() {
        return image;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
