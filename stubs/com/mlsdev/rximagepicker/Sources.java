/*
 * Stand-in for RxImagePicker's Sources (com.mlsdev.rximagepicker), written for this project
 * because the library is not served by the Maven registry. Only the gallery is used.
 */
package com.mlsdev.rximagepicker;

public enum Sources {
    GALLERY
}
