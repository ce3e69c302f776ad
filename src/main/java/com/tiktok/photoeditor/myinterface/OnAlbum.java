package com.tiktok.photoeditor.myinterface;

/**
 * Callbacks from the album list, where pos is the index of the touched album.
 */
public interface OnAlbum {
//  item on click on album name.

  void OnItemAlbumClick(int pos);
    //  item on Long click on album name.
  void OnLongAlbumClick(int pos,boolean longpress);
}
