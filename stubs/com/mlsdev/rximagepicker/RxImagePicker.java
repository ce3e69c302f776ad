/*
 * Stand-in for RxImagePicker (com.mlsdev.rximagepicker), written for this project because the
 * library is not served by the Maven registry. requestImage opens HiddenActivity on subscription;
 * it emits the picked image's uri, or completes empty if the user cancels.
 */
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public class RxImagePicker {

    private final Context context;

    private RxImagePicker(Context context) {
        this.context = context;
    }

    public static RxImagePicker with(Context context) {
        return new RxImagePicker(context);
    }

    /**
     * GALLERY is the only source, so the picker always asks for an image from the gallery.
     */
    public Observable<Uri> requestImage(Sources source) {
        final PublishSubject<Uri> subject = PublishSubject.create();
        return subject.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                HiddenActivity.subject = subject;
                context.startActivity(new Intent(context, HiddenActivity.class));
            }
        });
    }
}
