package com.tiktok.photoeditor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.tiktok.photoeditor.activity.ActivityOutput;
import com.tiktok.photoeditor.activity.DripPhotoEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drip screen from the crop screen on, through the cut-out stand-in, to the saved JPEG. */
@RunWith(RobolectricTestRunner.class)
public class DripTest {

    /** Cropped 2:1, the photo's subject reaches its lower edge, where the drip is. */
    @Test
    public void dripPhotoComesOutSaved() throws Exception {
        TestSupport.useCutoutServer();
        DripPhotoEditorActivity drip = (DripPhotoEditorActivity) TestSupport.openEditor("drip", TestSupport.photo(400, 400), 8);
        assertTrue(TestSupport.waitFor(10000, () -> drip.isReady));
        View screen = drip.findViewById(R.id.Rlscreen);
        Bitmap shown = TestSupport.draw(screen);
        // The cut-out on white, the default drip (white) over its lower edge.
        assertTrue(TestSupport.near(shown, 0.1, 0.1, Color.WHITE));
        assertTrue(TestSupport.near(shown, 0.5, 0.3, Color.RED));
        assertTrue(TestSupport.near(shown, 0.5, 0.97, Color.WHITE));

        // Each drip style and each background changes the picture (the first row last: it is the one shown).
        int[][] tabs = {{R.id.ivDrip, R.id.rvDripLayout}, {R.id.ivBackground, R.id.rvBackgroundLayout}};
        for (int[] tab : tabs) {
            TestSupport.click(drip.findViewById(tab[0]));
            RecyclerView rows = drip.findViewById(tab[1]);
            int count = rows.getAdapter().getItemCount();
            for (int i = 1; i <= count; i++) {
                shown = TestSupport.draw(screen);
                TestSupport.tapRow(rows, i % count);
                assertFalse("row " + i % count, shown.sameAs(TestSupport.draw(screen)));
            }
        }
        // Each colour becomes the background and the drip's colour; entry 0 opens the colour picker.
        TestSupport.click(drip.findViewById(R.id.ivColor));
        RecyclerView colors = drip.findViewById(R.id.rvColorLayout);
        for (int i = 1; i < colors.getAdapter().getItemCount(); i++) {
            TestSupport.tapRow(colors, i);
            CardView swatch = colors.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cardColor);
            int color = swatch.getCardBackgroundColor().getDefaultColor();
            shown = TestSupport.draw(screen);
            assertTrue("colour " + i, TestSupport.near(shown, 0.1, 0.1, color) && TestSupport.near(shown, 0.5, 0.97, color));
        }
        TestSupport.tapRow(colors, 0);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView wheel = (ColorPickerView) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        // The fifth swatch of the ring (a green), then "ok".
        TestSupport.touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() * 0.77f, wheel.getHeight() * 0.66f);
        TestSupport.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        shown = TestSupport.draw(screen);
        assertFalse(TestSupport.near(shown, 0.1, 0.1, Color.parseColor("#FFD900")));
        assertTrue(TestSupport.near(shown, 0.1, 0.1, wheel.getSelectedColor()) && TestSupport.near(shown, 0.5, 0.97, wheel.getSelectedColor()));

        // Dragging the drip up, then pinching it, redraws it.
        float x = screen.getWidth() / 2f, y = screen.getHeight() * 0.9f;
        TestSupport.touch(screen, MotionEvent.ACTION_DOWN, x, y);
        TestSupport.touch(screen, MotionEvent.ACTION_MOVE, x, y - 40);
        Bitmap dragged = TestSupport.draw(screen);
        assertFalse(shown.sameAs(dragged));
        TestSupport.touch(screen, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y - 40, x + 20, y - 40);
        TestSupport.touch(screen, MotionEvent.ACTION_MOVE, x - 20, y - 40, x + 40, y - 40);
        Bitmap pinched = TestSupport.draw(screen);
        assertFalse(dragged.sameAs(pinched));
        TestSupport.touch(screen, MotionEvent.ACTION_UP, x - 20, y - 40);

        // Blue, then done: the JPEG of the screen is saved and the output screen opens on it.
        TestSupport.tapRow(colors, 6);
        TestSupport.click(drip.findViewById(R.id.ivDone));
        File[] saved = TestSupport.saved();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("Drip_") && saved[0].getName().endsWith(".jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        int blue = Color.parseColor("#2196F3");
        assertTrue(TestSupport.near(jpeg, 0.1, 0.1, blue) && TestSupport.near(jpeg, 0.5, 0.3, Color.RED) && TestSupport.near(jpeg, 0.5, 0.97, blue));
        assertEquals(ActivityOutput.class.getName(), shadowOf(drip).getNextStartedActivity().getComponent().getClassName());
    }
}
