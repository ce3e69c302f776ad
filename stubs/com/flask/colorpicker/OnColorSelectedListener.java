/*
 * Stand-in for the colour picker library's OnColorSelectedListener (com.flask.colorpicker), written
 * for this project because the library is not served by the Maven registry.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {

    void onColorSelected(int selectedColor);
}
