package com.tiktok.photoeditor.model;

/**
 * One background picture, held as a drawable resource id, and whether it is the selected entry.
 */
public class Drawables {

    /**
     * Read directly by the editor, so it stays a public field.
     */
    public int image;
    boolean isSelected;

    public Drawables(int image) {

        this.image = image;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
