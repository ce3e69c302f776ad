package com.tiktok.photoeditor.model;

/**
 * An album image, as passed to OnListAlbum. Nothing reads any member of it.
 */
public class ImageModel {
}
