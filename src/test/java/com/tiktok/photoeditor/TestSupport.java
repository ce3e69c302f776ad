package com.tiktok.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.balysv.materialripple.MaterialRippleLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: a test photo, waiting on the main looper, clicks, the saved results. */
public final class TestSupport {

    private TestSupport() {
    }

    /** A photo with a subject: a red square in the middle of a plain light background, as a JPEG file uri. */
    public static Uri photo(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(230, 230, 230));
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        new Canvas(bitmap).drawRect(width / 4f, height / 4f, width * 3 / 4f, height * 3 / 4f, paint);
        File file = new File(Environment.getExternalStorageDirectory(), "test_photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return Uri.fromFile(file);
    }

    /** Runs the main looper, with short real sleeps for background work, until the condition holds or the time is up. */
    public static boolean waitFor(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        return condition.getAsBoolean();
    }

    /** Clicks a view; a MaterialRippleLayout hands its click listener to its only child. */
    public static void click(View view) {
        if (view instanceof MaterialRippleLayout) view = ((ViewGroup) view).getChildAt(0);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The JPEGs the editors saved into the external-storage folder named app_name. */
    public static File[] saved() {
        File folder = new File(Environment.getExternalStorageDirectory(),
                MyApp.getInstance().getString(R.string.app_name));
        File[] files = folder.listFiles();
        return files == null ? new File[0] : files;
    }
}
