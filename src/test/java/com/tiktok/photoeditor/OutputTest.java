/*
 * Drives the screens that follow a save, under Robolectric. Before each test setUp puts a 200x300
 * JPEG in the app_name folder on external storage and sets it as MyApp's file. The tests then
 * build ActivityOutput, or MainActivity, and read the intents it starts through shadowOf, building
 * the next activity from that intent when its screen matters. Share and edit checks open the
 * handed-out content uri through the content resolver and compare its scheme and size. Image
 * checks wait for Glide and sample the photo's red middle.
 */
package com.tiktok.photoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tiktok.photoeditor.activity.ActivityOutput;
import com.tiktok.photoeditor.activity.CropActivity;
import com.tiktok.photoeditor.activity.ExitActivity;
import com.tiktok.photoeditor.activity.ImageViewActivity;
import com.tiktok.photoeditor.activity.MainActivity;
import com.tiktok.photoeditor.activity.MyCreationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From a saved image: output screen, sharing, full-screen view, re-edit, creations and exit. */
@RunWith(RobolectricTestRunner.class)
public class OutputTest {

    /**
     * The app_name folder on external storage that holds the saved JPEG; the creations test adds a
     * second file here and later deletes all of it.
     */
    private File folder;
    /**
     * The 200x300 test photo moved into folder, so every share and edit check expects "content
     * 200x300" back from the uri it gets.
     */
    private File saved;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the roots of an earlier test's external storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // getDeclaredField finds the field whatever its access, and setAccessible lets it be read;
        // get(null) reads it with no instance, which works because the field is static.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // As the editors leave it: a JPEG in the app_name folder, set as MyApp's file.
        folder = new File(Environment.getExternalStorageDirectory(), MyApp.getInstance().getString(R.string.app_name));
        // mkdirs returns false when the folder already exists, so its result is not checked.
        folder.mkdirs();
        saved = new File(folder, "saved.jpg");
        // Moves the file behind TestSupport's photo uri into folder; the assert stops the test if
        // the move fails, which would leave saved missing.
        assertTrue(new File(TestSupport.photo(200, 300).getPath()).renameTo(saved));
        // Tests that need another shown file overwrite this field before building the screen, as
        // the creations test does with older.
        MyApp.getInstance().file = saved;
    }

    /**
     * setup() runs create, start, resume and makes the activity visible; no intent is given, so
     * the screen has only MyApp's state to go on.
     */
    private static ActivityOutput output() {
        return Robolectric.buildActivity(ActivityOutput.class).setup().get();
    }

    /**
     * Turns a started intent's component name into its class so asserts compare classes.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // The checked exception is rethrown unchecked so the helper can sit inside
            // assertEquals calls in tests that declare no exception.
            throw new RuntimeException(e);
        }
    }

    /** Whether the view, once Glide has loaded, shows the photo's red middle. */
    private static boolean showsPhoto(ImageView view) {
        // Glide sets the drawable after setup, so this polls for up to 5000 ms; if it never
        // arrives, the colour check below fails instead.
        TestSupport.waitFor(5000, () -> view.getDrawable() != null);
        return TestSupport.near(TestSupport.draw(view), 0.5, 0.5, Color.RED);
    }

    /** The size of the image a content uri hands out. */
    private static String size(Uri uri) throws Exception {
        // try-with-resources closes the stream once the bitmap is decoded.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // For the saved file this gives "content 200x300", scheme first, then width by height.
            return uri.getScheme() + " " + bitmap.getWidth() + "x" + bitmap.getHeight();
        }
    }

    @Test
    public void shareSendsTheFileAndStoreLink() throws Exception {
        ActivityOutput activity = output();
        int[] buttons = {R.id.Slshare, R.id.Slwhtsup, R.id.Slfb, R.id.Slinsta};
        String[] packages = {null, "com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        // buttons and packages pair by index: the generic share button has no target package, the
        // other three name one app each.
        for (int i = 0; i < buttons.length; i++) {
            TestSupport.click(activity.findViewById(buttons[i]));
            Intent sent = shadowOf(activity).getNextStartedActivity();
            // The generic button starts a chooser, so the real send intent is taken out of its
            // EXTRA_INTENT before the common checks.
            if (i == 0) {
                assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            assertEquals("https://play.google.com/store/apps/details?id=com.tiktok.photoeditor", sent.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals("content 200x300", size(sent.getParcelableExtra(Intent.EXTRA_STREAM)));
        }
    }

    @Test
    public void appNotInstalledShowsItsToast() {
        // With checkActivities(true), starting an intent no installed activity resolves throws
        // ActivityNotFoundException, as when the three apps are absent, so each button must fall
        // back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ActivityOutput activity = output();
        int[] buttons = {R.id.Slwhtsup, R.id.Slfb, R.id.Slinsta};
        String[] apps = {"Whatsapp", "Facebook", "Instagram"};
        for (int i = 0; i < buttons.length; i++) {
            TestSupport.click(activity.findViewById(buttons[i]));
            assertEquals(apps[i] + " App not found.Please intsall it", ShadowToast.getTextOfLatestToast());
        }
        // None of the three buttons got an activity started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tappingTheImageShowsItFullScreen() {
        ActivityOutput activity = output();
        ImageView image = activity.findViewById(R.id.Imgoutput);
        assertTrue(showsPhoto(image));
        TestSupport.click(image);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewActivity.class, classOf(intent));
        // The full-screen activity is built from the very intent the output screen sent, so it
        // sees exactly the extras that screen put in.
        Activity full = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        assertTrue(showsPhoto(full.findViewById(R.id.ivImage)));
    }

    @Test
    public void editRunsTheChosenEffectOnTheSavedFile() throws Exception {
        int[] entries = {R.id.tvDrip, R.id.tvSpiral, R.id.tvEditor};
        String[] effects = {"drip", "spiral", "editor"};
        // A fresh output screen each pass, because choosing an entry finishes the one before;
        // entries and effects pair by index.
        for (int i = 0; i < entries.length; i++) {
            ActivityOutput activity = output();
            TestSupport.click(activity.findViewById(R.id.ivEdit));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            TestSupport.click(dialog.findViewById(entries[i]));
            assertFalse(dialog.isShowing());
            // Last started first: CropActivity opens over MainActivity.
            assertEquals(CropActivity.class, classOf(shadowOf(activity).getNextStartedActivity()));
            assertEquals(MainActivity.class, classOf(shadowOf(activity).getNextStartedActivity()));
            assertTrue(activity.isFinishing());
            // The choice is left in MyApp: the effect's name and a content uri for the same
            // 200x300 file.
            assertEquals(effects[i], MyApp.getInstance().effectName);
            assertEquals("content 200x300", size(MyApp.getInstance().uri));
        }
        ActivityOutput activity = output();
        TestSupport.click(activity.findViewById(R.id.ivEdit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Closing the dialog with ivClose must start nothing.
        TestSupport.click(dialog.findViewById(R.id.ivClose));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backListsTheCreationsAndATapReopensOne() throws Exception {
        File older = new File(folder, "older.jpg");
        assertTrue(new File(TestSupport.photo(100, 100).getPath()).renameTo(older));
        // older is 100x100 and one minute older than saved, so the two files differ both in size
        // and in date.
        older.setLastModified(saved.lastModified() - 60000);
        // The output screen opens on older, yet the first row's tap must select saved, so here the
        // first row is the newer file.
        MyApp.getInstance().file = older;
        ActivityOutput activity = output();
        TestSupport.click(activity.findViewById(R.id.ivBack));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCreationActivity.class, classOf(intent));
        Activity creations = Robolectric.buildActivity(MyCreationActivity.class, intent).setup().get();
        RecyclerView list = creations.findViewById(R.id.rvCreation);
        // The rows may show up after setup, so the count is polled for up to 2000 ms.
        assertTrue(TestSupport.waitFor(2000, () -> list.getChildCount() == 2));
        TestSupport.click(list.getChildAt(0));
        assertEquals(saved, MyApp.getInstance().file);
        assertEquals(ActivityOutput.class, classOf(shadowOf(creations).getNextStartedActivity()));

        // None saved: the folder is not there and the list is empty.
        assertTrue(saved.delete() && older.delete() && folder.delete());
        // Built with no intent this time, after the folder itself is gone.
        creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) creations.findViewById(R.id.rvCreation)).getAdapter().getItemCount());
    }

    @Test
    public void mainBackAsksToExit() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back on the main screen starts the exit screen rather than closing.
        main.onBackPressed();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ExitActivity.class, classOf(intent));
        Activity exit = Robolectric.buildActivity(ExitActivity.class, intent).setup().get();
        TestSupport.click(exit.findViewById(R.id.no));
        assertEquals(MainActivity.class, classOf(shadowOf(exit).getNextStartedActivity()));
        // Both "no" and back on the exit screen start MainActivity again, and back leaves the exit
        // screen running; only "yes" finishes it.
        exit.onBackPressed();
        assertEquals(MainActivity.class, classOf(shadowOf(exit).getNextStartedActivity()));
        assertFalse(exit.isFinishing());
        TestSupport.click(exit.findViewById(R.id.yes));
        assertTrue(exit.isFinishing());
    }
}
