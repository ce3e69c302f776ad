/*
 * Lazily created singleton that shows a dialog inflated from no_internet_dialog on a transparent
 * window and later dismisses it. showLoader must be called before dismissLoader, because the
 * dialog field stays null until then.
 */
package com.tiktok.photoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class NoInternet {


    Dialog dialog;

    private static NoInternet mInstance;

    public static NoInternet getInstance() {
        if (mInstance == null) {
            mInstance = new NoInternet();
        }
        return mInstance;
    }

    public void showLoader(Activity activity) {
        // Each call builds a new dialog and overwrites the reference that dismissLoader uses.
        dialog = new Dialog(activity);
        LinearLayout layout = (LinearLayout)
                LayoutInflater.from(activity).inflate(R.layout.no_internet_dialog, null);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void dismissLoader() {
        dialog.dismiss();
    }


}
