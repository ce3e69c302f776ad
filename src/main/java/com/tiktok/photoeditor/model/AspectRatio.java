package com.tiktok.photoeditor.model;

/**
 * A crop aspect ratio, x:y. FREE and ORIGINAL carry placeholder values that are never read.
 */
public class AspectRatio {

    int aspectX;
    int aspectY;

    public AspectRatio(int aspectX, int aspectY) {

        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }
}
