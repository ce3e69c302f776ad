/*
 * Stand-in for MediaStore.Images.Media.getBitmap under Robolectric, which answers a blank
 * 100x100 bitmap for any uri: this one decodes the uri's real image, as the platform does.
 * MainActivity, ActivityOutput and PhotoEditorActivity read the picked photo with it. Registered
 * for every test run in src/test/resources/robolectric.properties.
 */
package com.tiktok.photoeditor.shadows;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

@Implements(MediaStore.Images.Media.class)
public class ShadowMediaStoreImages {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        try (InputStream in = cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
