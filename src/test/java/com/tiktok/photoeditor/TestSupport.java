package com.tiktok.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.sun.net.httpserver.HttpServer;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.tiktok.photoeditor.activity.CropActivity;

import cutout.CutoutServer;

import org.robolectric.Robolectric;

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

    private static HttpServer cutout;

    /** Starts the cut-out stand-in (once) and points the drip and spiral screens' service URL and ping host at it. */
    public static String useCutoutServer() throws IOException {
        if (cutout == null) cutout = CutoutServer.start(0);
        String url = "http://127.0.0.1:" + cutout.getAddress().getPort() + CutoutServer.PATH;
        System.setProperty("photoeditor.cutout.url", url);
        System.setProperty("photoeditor.ping.host", "127.0.0.1");
        return url;
    }

    /**
     * Picks the photo for the effect as MainActivity does, taps the crop screen's ratio row and applies it, then opens the
     * editor it starts and waits until the editor has sized its screen to the photo.
     */
    public static Activity openEditor(String effectName, Uri photo, int cropRow) throws Exception {
        MyApp app = MyApp.getInstance();
        app.effectName = effectName;
        app.uri = photo;
        app.photobitmap = MediaStore.Images.Media.getBitmap(app.getContentResolver(), photo);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        CropImageView panel = crop.findViewById(R.id.crop_panel);
        waitFor(5000, () -> panel.getCroppedImage() != null);
        tapRow(crop.findViewById(R.id.rvCropView), cropRow);
        click(crop.findViewById(R.id.ivApply));
        Intent next = shadowOf(crop).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        View screen = editor.findViewById(R.id.Rlscreen);
        // The fragment reports its size from a pre-draw listener; Robolectric draws no frames by itself.
        waitFor(5000, () -> {
            screen.getViewTreeObserver().dispatchOnPreDraw();
            return screen.getLayoutParams().width > 0;
        });
        return editor;
    }

    /** Waits until the drip or spiral screen's cut-out is in: the progress is hidden and the photo's border transparent. */
    public static boolean waitForCutOut(Activity editor, long millis) {
        View progress = editor.findViewById(R.id.rlProgress);
        return waitFor(millis, () -> progress.getVisibility() == View.GONE
                && Color.alpha(MyApp.getInstance().photobitmap.getPixel(0, 0)) == 0);
    }

    /** Taps a list row as a user does: scrolls it into view, then clicks the row. */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(2000, () -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Sends one touch event to the view; xy holds x, y of each finger down, in the view's coordinates. */
    public static void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(getMainLooper()).idle();
    }

    /** What the view shows, drawn as the editors' done button draws it. */
    public static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Whether the pixel at fractions x, y of the bitmap is within a JPEG's error of the colour. */
    public static boolean near(Bitmap bitmap, double x, double y, int color) {
        int pixel = bitmap.getPixel((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight()));
        return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                + Math.abs(Color.blue(pixel) - Color.blue(color)) < 60;
    }

    /** The JPEGs the editors saved into the external-storage folder named app_name. */
    public static File[] saved() {
        File folder = new File(Environment.getExternalStorageDirectory(),
                MyApp.getInstance().getString(R.string.app_name));
        File[] files = folder.listFiles();
        return files == null ? new File[0] : files;
    }
}
