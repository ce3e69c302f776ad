package com.tiktok.photoeditor;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Plain stand-in for the ad helper: no ad SDK is served, so nothing is loaded. The native and
 * banner slots stay empty, and every interstitial request calls its callback at once, on the
 * caller's (main) thread, so the navigation waiting in the callback always goes on.
 */
public class AdmobGeneral {

    private static AdmobGeneral ourInstance;

    public static AdmobGeneral getInstance() {
        if (ourInstance == null) {
            ourInstance = new AdmobGeneral();
        }
        return ourInstance;
    }

    private AdmobGeneral() {
    }

    public void loadAdmobNativeWithLoader(Activity activity, FrameLayout frameLayout) {
    }

    public void loadAdmobbannerWithLoader(Activity activity, LinearLayout linearLayout) {
    }

    public void displayAdmobInterstitial(Activity activity, AdmobCallback callback) {
        callback.callbackCall();
    }

    public interface AdmobCallback {
        void callbackCall();
    }
}
