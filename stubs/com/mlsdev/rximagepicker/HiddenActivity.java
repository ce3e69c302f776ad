/*
 * Stand-in for RxImagePicker's invisible helper activity (com.mlsdev.rximagepicker), written for
 * this project because the library is not served by the Maven registry. It starts the system's
 * image picker and hands the result to the subject RxImagePicker gave it, then finishes.
 */
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import io.reactivex.subjects.PublishSubject;

public class HiddenActivity extends Activity {

    private static final int REQUEST_PICK_IMAGE = 1;

    /**
     * Set by RxImagePicker just before it starts this activity.
     */
    static PublishSubject<Uri> subject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The manifest gives this activity no theme, so it is made see-through here.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            subject.onNext(data.getData());
        }
        subject.onComplete();
        finish();
    }
}
