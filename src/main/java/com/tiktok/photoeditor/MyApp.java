/*
 * Application subclass that publishes its own instance in onCreate and carries public fields
 * through which activities hand each other the chosen file, content URI, decoded bitmap and effect
 * name.
 */
package com.tiktok.photoeditor;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.multidex.MultiDex;

import java.io.File;

public class MyApp extends Application {

    private static MyApp ourInstance;
    private static Context context;
    public Uri uri;
    public File file;
    public Bitmap photobitmap=null;
    public String effectName="";

    public static MyApp getInstance() {
        return ourInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex before onCreate runs, so classes kept in secondary dex files can be
        // loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ourInstance=this;
        this.context = this;
    }
    public static Context getAppContext() {
        return MyApp.context;
    }
}
