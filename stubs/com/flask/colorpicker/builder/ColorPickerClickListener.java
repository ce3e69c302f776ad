/*
 * Stand-in for the colour picker library's ColorPickerClickListener (com.flask.colorpicker.builder),
 * written for this project because the library is not served by the Maven registry.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {

    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
