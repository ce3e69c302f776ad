/*
 * Hands the ImageModel of a tapped list entry to its implementer.
 */
package com.tiktok.photoeditor.myinterface;

import com.tiktok.photoeditor.model.ImageModel;

public interface OnListAlbum {

    void OnItemListAlbumClick(ImageModel imagePickerModel);
}
