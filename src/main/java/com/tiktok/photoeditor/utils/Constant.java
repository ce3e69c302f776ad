package com.tiktok.photoeditor.utils;

/**
 * Shared constants.
 */
public class Constant {

    /**
     * The color palette of the text, shadow, border and background color lists. Lists report an
     * index into this array.
     */
    public static int[] COLORS = {
            0xFFFFFFFF, // white
            0xFF000000, // black
            0xFF9E9E9E, // grey
            0xFFF44336, // red
            0xFFE91E63, // pink
            0xFF9C27B0, // purple
            0xFF673AB7, // deep purple
            0xFF3F51B5, // indigo
            0xFF2196F3, // blue
            0xFF03A9F4, // light blue
            0xFF00BCD4, // cyan
            0xFF009688, // teal
            0xFF4CAF50, // green
            0xFF8BC34A, // light green
            0xFFCDDC39, // lime
            0xFFFFEB3B, // yellow
            0xFFFFC107, // amber
            0xFFFF9800, // orange
            0xFFFF5722, // deep orange
            0xFF795548  // brown
    };
}
