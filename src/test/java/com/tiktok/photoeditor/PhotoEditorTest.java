/*
 * Exercises PhotoEditorActivity control by control under Robolectric. Before each test open() runs
 * a 400x300 TestSupport photo through the crop screen into a fresh editor, and the helpers tap
 * views, tap or bind list rows, move seek bars and draw views to bitmaps. Results are judged by
 * sampling colours at fractional positions of the drawn Rlscreen, of the background fragment's
 * image or of the saved JPEG, against fixed colours of the photo, a filter and the assets.
 * Filters, Glide and the picker finish after the tap, so most checks poll with waitFor rather than
 * read once.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.rximagepicker.HiddenActivity;
import com.tiktok.photoeditor.activity.ActivityOutput;
import com.tiktok.photoeditor.photoAdapter.StickerAdapter;
import com.tiktok.photoeditor.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.tiktok.photoeditor.TestSupport.click;
import static com.tiktok.photoeditor.TestSupport.draw;
import static com.tiktok.photoeditor.TestSupport.near;
import static com.tiktok.photoeditor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PhotoEditorActivity, reached from the crop screen with "editor" chosen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {

    /** The test photo's red square through the "Black" filter (entry 2), plus the +25 the brightness slider starts with. */
    private static final int GREY = Color.rgb(79, 79, 79);
    /** sticker/square.png, entry 1 of the sticker list. */
    private static final int STICKER = Color.rgb(30, 136, 229);
    /** The test photo's light grey, unchanged as a background. */
    private static final int GREY_BACK = Color.rgb(230, 230, 230);

    /**
     * The activity under test, replaced before every test; every helper below looks its views up
     * here.
     */
    private AppCompatActivity editor;

    @Before
    public void open() throws Exception {
        // The photo is wider than tall, 400x300, which is why a quarter turn later leaves the
        // background showing at the left and right edges.
        editor = (AppCompatActivity) TestSupport.openEditor("editor", TestSupport.photo(400, 300), 0);
    }

    private View view(int id) {
        return editor.findViewById(id);
    }

    /**
     * Clicks through TestSupport.click, the same as tapping on the screen.
     */
    private void tap(int id) {
        click(view(id));
    }

    /** Taps the part of a list row that takes the tap (the whole row for the filter and picture lists). */
    private void tapRow(int listId, int position, int partId) {
        RecyclerView list = (RecyclerView) view(listId);
        TestSupport.tapRow(list, position);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // depends on tapRow having brought the row into view.
        if (partId != 0) click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(partId));
    }

    private Bitmap shown() {
        // Rlscreen holds every layer, so this is the picture a save is compared against.
        return draw(view(R.id.Rlscreen));
    }

    /** The background layer: FragmentImage's image view. */
    private Bitmap background() {
        // The first fragment the manager lists is taken as FragmentImage; its img view is the
        // background layer alone.
        View image = editor.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.img);
        // Glide sizes an emptied wrap_content view at its next draw; Robolectric draws no frames by itself.
        image.getViewTreeObserver().dispatchOnPreDraw();
        // A view not yet sized gives a blank 1x1 bitmap instead, whose colour matches none of the
        // expected ones, so waitFor simply keeps polling.
        return image.getWidth() > 0 ? draw(image) : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    private int picture(int drawable) {
        // Pixel (30, 30) of the resource as decoded for this device's density; the background is
        // expected to show that colour at its centre.
        return BitmapFactory.decodeResource(editor.getResources(), drawable).getPixel(30, 30);
    }

    /**
     * setProgress calls the bar's listener with fromUser false, just as a user's drag calls it
     * with true.
     */
    private void seek(int id, int progress) {
        ((SeekBar) view(id)).setProgress(progress);
    }

    /** Runs the action and waits until the view draws differently. */
    private void assertChanges(String what, View drawn, Runnable action) {
        // The view is drawn before the action, so a change that only lands later, within 5000 ms,
        // still counts.
        Bitmap before = draw(drawn);
        action.run();
        assertTrue(what, waitFor(5000, () -> !draw(drawn).sameAs(before)));
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        // Steps of 0.005 from 0.4 to just under 0.6 give about 40 positions on each axis, about
        // 1600 samples over the middle fifth; STICKER above 300 means roughly a fifth of them,
        // while the thin white text needs only 20.
        for (double x = 0.4; x < 0.6; x += 0.005) {
            for (double y = 0.4; y < 0.6; y += 0.005) {
                if (near(bitmap, x, y, color)) n++;
            }
        }
        return n;
    }

    @Test
    public void editedPhotoIsSavedWithEveryLayerAndOutputOpens() {
        tap(R.id.ivFilter);
        // Entry 2 is the "Black" filter, which turns the red middle into GREY.
        tapRow(R.id.rvFilterLayout, 2, 0);
        assertTrue(waitFor(5000, () -> near(shown(), 0.5, 0.5, GREY)));
        tap(R.id.ivTools);
        // The quarter turn that leaves the background visible at the photo's sides.
        tap(R.id.ivRightImage);
        tap(R.id.ivBackground);
        tap(R.id.img_colorlist);
        // Row 12's cardfont part, which takes the tap in the colour list; the background becomes
        // Constant.COLORS[12], seen at the far left.
        tapRow(R.id.rvColorList, 12, R.id.cardfont);
        assertTrue(waitFor(5000, () -> near(shown(), 0.03, 0.5, Constant.COLORS[12])));
        tap(R.id.ivText);
        // Opens the text box; "Hi" is then confirmed with ImgDone.
        tap(R.id.txtText);
        ((EditText) view(R.id.edtname)).setText("Hi");
        tap(R.id.ImgDone);
        tap(R.id.ivSticker);
        // Entry 1 of the sticker list, the blue square.
        tapRow(R.id.rvStickerList, 1, R.id.imgShape);
        tap(R.id.ivDone);

        File[] saved = TestSupport.saved();
        assertEquals(1, saved.length);
        // The saved file also becomes MyApp's file, the one the output screen opens.
        assertEquals(saved[0], MyApp.getInstance().file);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // Turned a quarter, the photo leaves the background showing at its sides.
        assertTrue(near(jpeg, 0.03, 0.5, Constant.COLORS[12]));
        assertTrue(near(jpeg, 0.5, 0.25, GREY));
        // The sticker lies over the middle and the white text over it.
        assertTrue(count(jpeg, STICKER) > 300);
        assertTrue(count(jpeg, Color.WHITE) > 20);
        assertEquals(ActivityOutput.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filtersDifferAndOriginalRestoresAndLaterFiltersAndFlipsStillWork() {
        tap(R.id.ivFilter);
        ImageView main = (ImageView) view(R.id.ivMainImage);
        // seen[0] is the unfiltered screen and seen[i] filter i; each new one must differ from
        // every earlier one.
        Bitmap[] seen = new Bitmap[13];
        seen[0] = shown();
        for (int i = 1; i <= 12; i++) {
            tapRow(R.id.rvFilterLayout, i, 0);
            Bitmap before = seen[i - 1];
            // Waits for the drawable and for a change from the previous filter, so a filter
            // drawing the same as the one before would time out here.
            assertTrue("filter " + i, waitFor(5000, () -> main.getDrawable() != null && !shown().sameAs(before)));
            seen[i] = shown();
            for (int j = 0; j < i; j++) assertFalse(i + " = " + j, seen[i].sameAs(seen[j]));
            // After every filter the shared photobitmap must still be usable, not recycled.
            assertFalse("filter " + i, MyApp.getInstance().photobitmap.isRecycled());
        }
        tapRow(R.id.rvFilterLayout, 0, 0);
        // Entry 0 must bring back the very first picture, pixel for pixel.
        assertTrue(waitFor(5000, () -> shown().sameAs(seen[0])));
        // Entry 0 made the shown and the unfiltered bitmap one; the next filter drops the shown one.
        tapRow(R.id.rvFilterLayout, 3, 0);
        assertTrue(waitFor(5000, () -> shown().sameAs(seen[3])));
        tap(R.id.ivTools);
        // A horizontal flip leaves the red centre where it was, so filter 2 applied afterwards
        // must still give GREY in the middle.
        tap(R.id.ivHorizontalImage);
        tap(R.id.ivFilter);
        tapRow(R.id.rvFilterLayout, 2, 0);
        assertTrue(waitFor(5000, () -> near(shown(), 0.5, 0.5, GREY)));
    }

    @Test
    public void stickersGivenAsDrawableIdsAreAddedToo() {
        ((RecyclerView) view(R.id.rvStickerList)).setAdapter(new StickerAdapter(editor, new int[]{R.drawable.p3}));
        tap(R.id.ivSticker);
        assertChanges("sticker", view(R.id.Rlscreen), () -> tapRow(R.id.rvStickerList, 0, R.id.imgShape));
    }

    @Test
    public void saveThatFailsSaysSoAndEditingGoesOn() throws Exception {
        tap(R.id.ivSticker);
        // A sticker is placed first so there is something to drag once the save has failed.
        tapRow(R.id.rvStickerList, 1, R.id.imgShape);
        // A file stands where the folder for the saved pictures goes.
        assertTrue(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).createNewFile());
        tap(R.id.ivDone);
        // The failure shows a toast and starts no output screen.
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        View stickers = view(R.id.sticker_view);
        // Dragging the sticker 40 px right from its middle must still redraw it, so the editor
        // goes on working after the failed save.
        float x = stickers.getWidth() / 2f, y = stickers.getHeight() / 2f;
        assertChanges("sticker dragged", stickers, () -> {
            TestSupport.touch(stickers, MotionEvent.ACTION_DOWN, x, y);
            TestSupport.touch(stickers, MotionEvent.ACTION_MOVE, x + 40, y);
            TestSupport.touch(stickers, MotionEvent.ACTION_UP, x + 40, y);
        });
    }

    @Test
    public void textNeedsTextFirstAndEveryStyleChangesTheDrawnText() {
        tap(R.id.ivText);
        int[] styles = {R.id.ImgColor, R.id.Imgfont, R.id.ImgShadow, R.id.ImgBorder};
        for (int i = 0; i < styles.length; i++) {
            // Every style button tapped before any text exists shows the same toast, one more each
            // time, hence the count i + 1.
            tap(styles[i]);
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Please add text first", ShadowToast.getTextOfLatestToast());
        }
        // The style row stays hidden until text is added.
        assertEquals(View.GONE, view(R.id.rvTextEditor).getVisibility());
        tap(R.id.txtText);
        tap(R.id.ImgDone);
        // An empty name is refused and the text view stays hidden.
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.Tvcustomtext).getVisibility());
        ((EditText) view(R.id.edtname)).setText("Hi");
        tap(R.id.ImgDone);
        assertEquals("Hi", ((TextView) view(R.id.Tvcustomtext)).getText().toString());

        // Each style control below must change how this text view itself is drawn; no particular
        // colour is checked.
        View text = view(R.id.Tvcustomtext);
        tap(R.id.ImgColor);
        assertChanges("text colour", text, () -> tapRow(R.id.Rvcolorlist, 12, R.id.cardfont));
        assertChanges("transparency", text, () -> seek(R.id.colorSeekbar, 50));
        tap(R.id.Imgfont);
        assertChanges("font", text, () -> tapRow(R.id.RvFontlist, 2, R.id.app_name));
        tap(R.id.ImgShadow);
        assertChanges("shadow colour", text, () -> tapRow(R.id.RvShadowcolorlist, 3, R.id.cardfont));
        assertChanges("shadow offset", text, () -> seek(R.id.fontSeekbar, 35));
        tap(R.id.ImgBorder);
        assertChanges("border colour", text, () -> tapRow(R.id.RvBordercolorlist, 1, R.id.cardfont));
        assertChanges("border width", text, () -> seek(R.id.borderSeekbar, 40));
    }

    @Test
    public void toolsFramesAndTexturesChangeTheDrawnPhoto() {
        View screen = view(R.id.Rlscreen);
        tap(R.id.ivTools);
        // Each tool's panel is opened before its slider or list is used; only a change of the
        // drawn screen is checked.
        assertChanges("rotate left", screen, () -> tap(R.id.ivLeftImage));
        tap(R.id.ivOpacityImage);
        assertChanges("opacity", screen, () -> seek(R.id.opacitySeekbar, 50));
        tap(R.id.ivBrightnessImage);
        assertChanges("brightness", screen, () -> seek(R.id.brightnessSeekbar, 400));
        tap(R.id.ivContrastImage);
        assertChanges("contrast", screen, () -> seek(R.id.contrastSeekbar, 50));
        tap(R.id.ivSaturationImage);
        assertChanges("saturation", screen, () -> seek(R.id.saturationSeekbar, 0));
        tap(R.id.ivZoom);
        assertChanges("zoom", screen, () -> seek(R.id.zoomSeekbar, 10));
        tap(R.id.ivFrame);
        assertChanges("frame", screen, () -> tapRow(R.id.rvFrameList, 0, R.id.ivImage));
        tap(R.id.ivTexture);
        assertChanges("texture", screen, () -> tapRow(R.id.rvTextureList, 1, R.id.ivImage));
        assertChanges("texture opacity", screen, () -> seek(R.id.textureSeekbar, 100));
    }

    @Test
    public void backgroundsFirstListGalleryAndBlurSetTheLayerBehind() throws Exception {
        tap(R.id.ivBackground);
        // The list setUpLists() attaches first. Each list button replaces it before showing the row, so its row is bound and tapped here.
        RecyclerView list = (RecyclerView) view(R.id.rvBackgroundList);
        // View type 0 is created and bound to position 2, then clicked, which must put p3 behind
        // the photo.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 2);
        row.itemView.performClick();
        assertTrue(waitFor(5000, () -> near(background(), 0.5, 0.5, picture(R.drawable.p3))));

        // List i + 1 is tapped at row i below; each pair gives the drawable that row should show
        // at the centre.
        int[][] lists = {{R.id.img_backgroundlist1, R.drawable.p1}, {R.id.img_backgroundlist2, R.drawable.p12},
                {R.id.img_backgroundlist3, R.drawable.p23}, {R.id.img_backgroundlist4, R.drawable.p34}};
        for (int i = 0; i < lists.length; i++) {
            tap(lists[i][0]);
            tapRow(R.id.rvBackgroundList, i, 0);
            int shows = picture(lists[i][1]);
            assertTrue("list " + (i + 1), waitFor(5000, () -> near(background(), 0.5, 0.5, shows)));
        }

        tap(R.id.img_pickimage);
        // Picking goes through HiddenActivity: the editor starts it, it starts ACTION_PICK for a
        // result, and the test answers RESULT_OK with a 200x200 photo uri.
        Intent hidden = shadowOf(editor).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(HiddenActivity.class, hidden).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = TestSupport.photo(200, 200);
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(waitFor(5000, () -> near(background(), 0.5, 0.5, Color.RED)));
        // At 0.23 across, outside the red square, the picked photo's light grey shows unchanged
        // before any blur.
        assertTrue(near(background(), 0.23, 0.5, GREY_BACK));

        tap(R.id.ivBlur);
        View slider = view(R.id.blur_radius);
        TestSupport.touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, slider.getHeight() / 2f);
        // Dragging from the middle to the right end of the blur slider, its largest radius.
        TestSupport.touch(slider, MotionEvent.ACTION_UP, slider.getWidth() - 1, slider.getHeight() / 2f);
        // Beside the square's edge the grey takes on its red.
        assertTrue(waitFor(5000, () -> !near(background(), 0.23, 0.5, GREY_BACK)));

        tap(R.id.ivBackground);
        // With no background the layer shows plain white.
        tap(R.id.img_nobackground);
        assertTrue(waitFor(5000, () -> near(background(), 0.5, 0.5, Color.WHITE)));
    }

    @Test
    public void backClosesTheInnermostPanelFirstThenAsksToDiscard() {
        tap(R.id.ivText);
        ((EditText) view(R.id.edtname)).setText("Hi");
        tap(R.id.ImgDone);
        tap(R.id.ImgColor);
        tap(R.id.txtText);
        // With the add-text box open over the colour panel, each back closes one panel: the text
        // box, then the style row, then the effect panel.
        int[] panels = {R.id.addTextLayout, R.id.rvTextEditor, R.id.rlEffectMain};
        for (int panel : panels) {
            assertEquals(View.VISIBLE, view(panel).getVisibility());
            tap(R.id.ivBack);
            assertEquals(View.GONE, view(panel).getVisibility());
        }
        tap(R.id.ivTools);
        tap(R.id.ivZoom);
        tap(R.id.ivBack);
        // Back from a tool slider closes only the slider and leaves the effect panel showing.
        assertEquals(View.GONE, view(R.id.rvSeekbarTool).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.rlEffectMain).getVisibility());
        tap(R.id.ivBackground);
        tap(R.id.img_backgroundlist2);
        tap(R.id.ivBack);
        // Back from a background list closes the list and leaves the effect panel showing.
        assertEquals(View.GONE, view(R.id.rlBackView).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.rlEffectMain).getVisibility());
        // The latest dialog so far is held as crop; the next back must show no new dialog, and the
        // back after it the discard dialog.
        Dialog crop = ShadowDialog.getLatestDialog();
        tap(R.id.ivBack);
        assertEquals(crop, ShadowDialog.getLatestDialog());
        tap(R.id.ivBack);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to discard?", ((TextView) dialog.findViewById(R.id.txt)).getText().toString());
        // Answering yes closes the editor without saving.
        click(dialog.findViewById(R.id.yes));
        assertTrue(editor.isFinishing());
    }
}
