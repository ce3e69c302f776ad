package com.tiktok.photoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.tiktok.photoeditor.activity.ActivityOutput;
import com.tiktok.photoeditor.activity.SpiralEffectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The spiral screen from the crop screen on, through the cut-out stand-in, to the saved JPEG. */
@RunWith(RobolectricTestRunner.class)
public class SpiralTest {

    private static final int GREY = Color.rgb(230, 230, 230);

    /** Drags from the screen's centre by dx, dy. */
    private static void drag(View screen, float dx, float dy) {
        float x = screen.getWidth() / 2f, y = screen.getHeight() / 2f;
        TestSupport.touch(screen, MotionEvent.ACTION_DOWN, x, y);
        TestSupport.touch(screen, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        TestSupport.touch(screen, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    @Test
    public void spiralPhotoComesOutSaved() throws Exception {
        TestSupport.useCutoutServer();
        SpiralEffectActivity spiral = (SpiralEffectActivity) TestSupport.openEditor("spiral", TestSupport.photo(400, 400), 0);
        assertTrue(TestSupport.waitForCutOut(spiral, 10000));
        View screen = spiral.findViewById(R.id.Rlscreen);
        ImageView back = spiral.findViewById(R.id.ivBackImage), front = spiral.findViewById(R.id.ivFrontImage);
        Bitmap shown = TestSupport.draw(screen);
        assertTrue(TestSupport.near(shown, 0.1, 0.1, GREY) && TestSupport.near(shown, 0.5, 0.5, Color.RED));

        // Each background replaces the photo's; the first restores the original.
        TestSupport.click(spiral.findViewById(R.id.ivBackground));
        RecyclerView backgrounds = spiral.findViewById(R.id.rvBackgroundLayout);
        int count = backgrounds.getAdapter().getItemCount();
        for (int i = 1; i <= count; i++) {
            TestSupport.tapRow(backgrounds, i % count);
            Bitmap next = TestSupport.draw(screen);
            assertTrue("background " + i % count, TestSupport.near(next, 0.5, 0.5, Color.RED)
                    && TestSupport.near(next, 0.1, 0.1, GREY) == (i == count) && !shown.sameAs(next));
            shown = next;
        }
        // The blur slider (at its end) blurs the background: the red spreads out past the cut-out's edge.
        TestSupport.click(spiral.findViewById(R.id.ivBlur));
        SeekBar blur = spiral.findViewById(R.id.blur_radius);
        TestSupport.waitFor(2000, () -> blur.getWidth() > 0);
        TestSupport.touch(blur, MotionEvent.ACTION_DOWN, blur.getWidth() - 1, blur.getHeight() / 2f);
        TestSupport.touch(blur, MotionEvent.ACTION_UP, blur.getWidth() - 1, blur.getHeight() / 2f);
        shown = TestSupport.draw(screen);
        assertTrue(TestSupport.near(shown, 0.05, 0.5, GREY));
        assertFalse(TestSupport.near(shown, 0.235, 0.5, GREY) || TestSupport.near(shown, 0.235, 0.5, Color.RED));

        // Over a new background the cut-out moves by touch (right by 15%: see the saved JPEG).
        TestSupport.click(spiral.findViewById(R.id.ivBackground));
        TestSupport.tapRow(backgrounds, 3);
        drag(screen, screen.getWidth() * 0.15f, 0);

        // Each spiral style puts its halves around the cut-out; the first removes them.
        TestSupport.click(spiral.findViewById(R.id.ivSpiral));
        RecyclerView spirals = spiral.findViewById(R.id.rvSpiralLayout);
        for (int i = 1; i < spirals.getAdapter().getItemCount(); i++) {
            TestSupport.tapRow(spirals, i);
            assertTrue(back.getDrawable() != null && front.getDrawable() != null);
        }
        TestSupport.tapRow(spirals, 0);
        assertTrue(back.getDrawable() == null && front.getDrawable() == null);
        // A green spiral, moved up by touch (8%): its back half follows the front.
        TestSupport.tapRow(spirals, 7);
        drag(screen, 0, -screen.getHeight() * 0.08f);
        assertEquals(front.getTranslationY(), back.getTranslationY(), 0.01);

        TestSupport.click(spiral.findViewById(R.id.ivDone));
        File[] saved = TestSupport.saved();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("Spiral_") && saved[0].getName().endsWith(".jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        int blue = Color.rgb(46, 73, 184), green = Color.rgb(17, 242, 13);
        // Background where the subject was, the subject moved right, the front half over it, the back half behind it.
        assertTrue(TestSupport.near(jpeg, 0.05, 0.05, blue) && TestSupport.near(jpeg, 0.3, 0.5, blue));
        assertTrue(TestSupport.near(jpeg, 0.65, 0.5, Color.RED));
        assertTrue(TestSupport.near(jpeg, 0.5, 0.645, green) && TestSupport.near(jpeg, 0.5, 0.326, Color.RED));
        assertTrue(TestSupport.near(jpeg, 0.07, 0.48, green));
        assertEquals(ActivityOutput.class.getName(), shadowOf(spiral).getNextStartedActivity().getComponent().getClassName());
    }
}
