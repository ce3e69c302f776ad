/*
 * Cuts the subject out of the shared photo and lets the user lay a tinted drip band across it on a
 * chosen backdrop, then saves a snapshot of the result. On start the photo is written to a
 * temporary JPEG, a ping on a worker thread checks the network, and the file is posted to a remote
 * cutout service. The returned image is used as an alpha mask over the photo, and dripEffect then
 * sets up the first composite. From then on, every picker tap or drag on the drip calls
 * paintBitmaps, which redraws wall, cut-out, tinted overlay and filled bands into the fragment's
 * image view. The fields ax, ay, matrix, currentColor and currentImgOverLay carry that drawing
 * state between calls.
 */
package com.tiktok.photoeditor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tiktok.photoeditor.AdmobGeneral;
import com.tiktok.photoeditor.MyApp;
import com.tiktok.photoeditor.NoInternet;
import com.tiktok.photoeditor.R;
import com.tiktok.photoeditor.adapter.BackgroundAdapter;
import com.tiktok.photoeditor.adapter.ColorAdapter;
import com.tiktok.photoeditor.adapter.DripAdapter;
import com.tiktok.photoeditor.model.BackgroundModel;
import com.tiktok.photoeditor.model.ColorModel;
import com.tiktok.photoeditor.model.DripModel;
import com.tiktok.photoeditor.utils.MultiTouchListener;
import com.tiktok.photoeditor.utils.ShareUtils;
import com.tiktok.photoeditor.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Receives selection callbacks from the three horizontal pickers, and handles touch on ivDripItem
 * itself. Drawing stays inert until isReady is set by dripEffect, which runs only after the cutout
 * request succeeds.
 */
public class DripPhotoEditorActivity extends AppCompatActivity implements ColorAdapter.ColorCallback, DripAdapter.DripCallback, BackgroundAdapter.BackgroundCallback {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivDone)
    LinearLayout ivDone;
    @BindView(R.id.ivDripBackground)
    ImageView ivDripBackground;
    @BindView(R.id.viewDrip)
    View viewDrip;
    @BindView(R.id.viewBackground)
    View viewBackground;
    @BindView(R.id.viewColor)
    View viewColor;
    @BindView(R.id.ivDrip)
    MaterialRippleLayout ivDrip;
    @BindView(R.id.ivBackground)
    MaterialRippleLayout ivBackground;
    @BindView(R.id.ivColor)
    MaterialRippleLayout ivColor;
    @BindView(R.id.rvColorLayout)
    RecyclerView rvColorLayout;
    /**
     * Adapter for the color strip. Position 0 is handled specially by colorItemCall and opens the
     * free color picker.
     */
    ColorAdapter cAdapter;
    @BindView(R.id.ivDripImage)
    FrameLayout ivDripImage;
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R.id.ivDripItem)
    ImageView ivDripItem;
    /**
     * The wall bitmap loaded from the "b1.png" asset and scaled to the photo's size. paintBitmaps
     * copies it on every redraw, so this instance itself is never drawn on.
     */
    Bitmap mainBitmapColor;
    @BindView(R.id.rvDripLayout)
    RecyclerView rvDripLayout;
    DripAdapter dAdapter;
    /**
     * Shared DST_IN paint used by createWithMask. It is built once when the activity object is
     * constructed.
     */
    private final Paint PAINT_FOR_MASK = createPaintForMask();
    @BindView(R.id.rvBackgroundLayout)
    RecyclerView rvBackgroundLayout;
    BackgroundAdapter bAdapter;
    @BindView(R.id.Rlscreen)
    RelativeLayout Rlscreen;
    /**
     * Set only by dripEffect. Until then paintBitmaps returns at once, because cropBitmap,
     * mainBitmapColor and matrix may not exist yet.
     */
    public boolean isReady = false;
    /**
     * Tint for the overlay and the filled bands. The starting value -1 is the same int as opaque
     * white in ARGB, which is also what paintBitmaps substitutes for it.
     */
    int currentColor = -1;
    /**
     * Transform of the drip item, taken from ivDripItem in dripEffect and then changed by drags
     * and pinches. paintBitmaps reads only its X scale entry, and replaces the matrix with
     * identity when it is passed a scale of -1.
     */
    public Matrix matrix = null;
    /**
     * currentImgOverLay is the drip asset drawn as the band, and cropBitmap is the masked photo.
     * Both must be set before paintBitmaps can draw anything.
     */
    public Bitmap currentImgOverLay = null, cropBitmap;
    /**
     * Vertical drag offset summed since the last non-moving repaint. paintBitmaps resets it to 0
     * whenever it is called with isMoving false.
     */
    int underHeight = 0;
    /**
     * Top-left of the scaled overlay in wall-bitmap pixels. ax is reset to 0 on every non-moving
     * repaint, and ay is reset only when the scale is exactly 1.
     */
    float ax = 0, ay = 0;
    /**
     * Horizontal drag offset summed since the last reset. Its absolute value widens the right-hand
     * filled band past the wall's edge.
     */
    int leftDx = 0;
    /**
     * Midpoint of the latest pinch, stored by onDripTouch. Its value stays -1 until a two-finger
     * gesture scales the item.
     */
    public float XX = -1, YY = -1;
    /**
     * Copy of matrix taken at each finger-down. Every move first restores from it and then applies
     * the gesture's change, so the deltas do not pile up.
     */
    Matrix savedMatrix = new Matrix();
    /**
     * start holds the last touch in view coordinates for the matrix translation, and startMove
     * holds the same point mapped into image pixels for the paint offsets.
     */
    PointF start = new PointF();
    PointF startMove = new PointF();
    /**
     * Gesture state: 0 means idle, 1 a one-finger drag, and 2 a two-finger scale and rotate.
     */
    int mode = 0;
    /**
     * scale is the pinch ratio, newDist / oldDist, measured against the finger distance at
     * ACTION_POINTER_DOWN rather than the previous move.
     */
    float scale = 1f, oldDist = 1f;
    float startRotation;
    PointF mid = new PointF();
    /**
     * r is the rotation in degrees since the pinch began, newRot minus startRotation.
     */
    float r = -1f, newRot;
    ArrayList<ColorModel> colorItemList = new ArrayList<ColorModel>();
    ArrayList<DripModel> dripItemList = new ArrayList<DripModel>();
    ArrayList<BackgroundModel> backgroundItemList = new ArrayList<BackgroundModel>();
    /**
     * Holds the canvas of the most recent paintBitmaps call. It is reassigned on every overlay
     * draw.
     */
    Canvas canvas3;
    /**
     * Both pointers' coordinates at pinch start, in the order x0, x1, y0, y1. Being non-null is
     * what turns on rotation during ACTION_MOVE.
     */
    float[] lastEvent;
    DripFragmentImage fragment;
    /**
     * Folder under the public Pictures directory that holds the temporary JPEG uploaded to the
     * cutout service.
     */
    public File storage_folder_temp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drip_photo_editor);
        ButterKnife.bind(this);
        storage_folder_temp = new File(Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_PICTURES), "/Background Remover Pro/.temp");
        // mkdirs creates any missing parents. Its result is not checked, so a failure shows up
        // later as a failed write in saveBitmap.
        if (!storage_folder_temp.exists()) {
            storage_folder_temp.mkdirs();
        }

        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot uses Rlscreen's current size, so Rlscreen must already be laid out,
                // or createBitmap would be given a zero width or height.
                Bitmap bitmap = Bitmap.createBitmap(Rlscreen.getWidth(), Rlscreen.getHeight(), Bitmap.Config.ARGB_8888);
                // Bind a canvas to it
                Canvas canvas = new Canvas(bitmap);
                // Draw the view on the canvas
                Rlscreen.draw(canvas);
                // Drawing the view hierarchy captures what is on screen, including the background
                // view, the composite and any guide line, rather than the full-resolution bitmaps.
                savefinalImage(bitmap);
            }
        });
        // The fragment is added before the upload starts, because both response paths write to
        // fragment.imgBg.
        setimage();

        // Lets the user move and zoom the whole image container. Dragging the drip itself goes
        // through onDripTouch after dripEffect.
        ivDripImage.setOnTouchListener(new MultiTouchListener(false));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Returns null if the JPEG cannot be written. auto_remove_detect then fails to build its
        // request, and the failure dialog is shown.
        final String path = saveBitmap(MyApp.getInstance().photobitmap);
        // The ping waits on the network, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean online = isOnline();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The ping may finish after the user has left the screen, so nothing is
                        // started or shown on an activity that is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        if (online) {
                            auto_remove_detect(path);
                        } else {
                            // Without a network the upload is never tried and isReady stays false,
                            // so picker taps change only the background view.
                            NoInternet.getInstance().showLoader(DripPhotoEditorActivity.this);
                        }
                    }
                });
            }
        }).start();
        ivDrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides all three panels first, so only one picker strip and its indicator are
                // ever visible after a tap.
                hideItem();
                viewDrip.setVisibility(View.VISIBLE);
                rvDripLayout.setVisibility(View.VISIBLE);
            }
        });
        ivBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideItem();
                viewBackground.setVisibility(View.VISIBLE);
                rvBackgroundLayout.setVisibility(View.VISIBLE);
            }
        });
        ivColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideItem();
                viewColor.setVisibility(View.VISIBLE);
                rvColorLayout.setVisibility(View.VISIBLE);
            }
        });
        // Each adapter is built on its list before the list is filled, so the notifyDataSetChanged
        // at the end of each prepare method redraws the strip with all entries.
        cAdapter = new ColorAdapter(colorItemList, this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
        rvColorLayout.setLayoutManager(layoutManager);
        rvColorLayout.setItemAnimator(new DefaultItemAnimator());
        rvColorLayout.setAdapter(cAdapter);
        prepareColorData();
        dAdapter = new DripAdapter(dripItemList, this, this);
        LinearLayoutManager dLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
        rvDripLayout.setLayoutManager(dLayoutManager);
        rvDripLayout.setItemAnimator(new DefaultItemAnimator());
        rvDripLayout.setAdapter(dAdapter);
        prepareDripData();
        bAdapter = new BackgroundAdapter(backgroundItemList, this, this);
        LinearLayoutManager bLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
        rvBackgroundLayout.setLayoutManager(bLayoutManager);
        rvBackgroundLayout.setItemAnimator(new DefaultItemAnimator());
        rvBackgroundLayout.setAdapter(bAdapter);
        prepareBackgroundData();
    }

    /**
     * Makes Rlscreen fill and center in its parent, then puts a new DripFragmentImage into
     * ivDripImage. commitAllowingStateLoss does not throw if state was already saved, and any
     * other exception is only logged.
     */
    void setimage() {
        try {
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            Rlscreen.setLayoutParams(params1);
            fragment = new DripFragmentImage();
            FragmentTransaction ftTransaction = getSupportFragmentManager().beginTransaction();
            ftTransaction.replace(R.id.ivDripImage, fragment);
            ftTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes Rlscreen to ivDripImage's measured size, so the ivDone snapshot matches the image
     * area. The size is read from ivDripImage, not from the two arguments.
     */
    public void setlayout(int measuredWidth, int measuredHeight) {
        Rlscreen.requestLayout();
        Rlscreen.getLayoutParams().width = ivDripImage.getMeasuredWidth();
        Rlscreen.getLayoutParams().height = ivDripImage.getMeasuredHeight();
    }

    /**
     * Fills the color strip. Entry 0 is marked selected, and a tap on it opens the color wheel
     * instead of applying its own white.
     */
    private void prepareColorData() {
        ColorModel colorModel = new ColorModel(Color.parseColor("#FFFFFF"), true);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#FFFFFF"), true);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#EC5252"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#ECE453"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#C453ED"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#EC53D7"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#2196F3"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#FF5722"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#E91E63"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#542EFF"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#5AF894"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#C84646"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#C1BA44"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#A144C3"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#A53796"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#010101"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#D1D1D1"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#438DE0"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#FF643C"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#DD6666"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#FFEF01"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#B77AE4"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#FFDA01"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#1C7DC9"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#BF451E"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#CD1956"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#391CB8"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#42B96E"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#191818"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#595959"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#BF523A"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#B0643B"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#BB8449"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#B2AB4F"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#738E4B"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#629E5D"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#30905E"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#158883"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#3C5286"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#241868"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#92C41B"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#AB2126"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#D22FFA"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#23C7E1"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#F6999E"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#2C1E84"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#290132"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#9F015E"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#DB5D94"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#DB5D94"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#3FC921"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#F7FF01"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#A86DDA"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#B3FFFC"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#FFF89A"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#FFD867"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#DBD3D8"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#59C3C3"), false);
        colorItemList.add(colorModel);
        colorModel = new ColorModel(Color.parseColor("#FFD900"), false);
        colorItemList.add(colorModel);
        // Tells the adapter the whole list changed, because entries were added after setAdapter.
        cAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the drip strip. The first entry is selected and pairs with "a11.png", the same overlay
     * dripEffect loads by default.
     */
    private void prepareDripData() {
        DripModel dripModel = new DripModel("block.png", "a11.png", true);
        dripItemList.add(dripModel);
        dripModel = new DripModel("3_icon.webp", "3.webp", false);
        dripItemList.add(dripModel);
        dripModel = new DripModel("9_icon.webp", "9.webp", false);
        dripItemList.add(dripModel);
        dripModel = new DripModel("10_icon.webp", "10.webp", false);
        dripItemList.add(dripModel);
        dripModel = new DripModel("11_icon.webp", "11.webp", false);
        dripItemList.add(dripModel);
        dripModel = new DripModel("12_icon.webp", "12.webp", false);
        dripItemList.add(dripModel);
        dripModel = new DripModel("14_icon.webp", "14.webp", false);
        dripItemList.add(dripModel);
        dripModel = new DripModel("15_icon.webp", "15.webp", false);
        dripItemList.add(dripModel);
        dripModel = new DripModel("21_icon.webp", "21.webp", false);
        dripItemList.add(dripModel);
        dAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the background strip. backgroundItemCall loads each entry's image from the
     * "background/effect/" asset folder.
     */
    private void prepareBackgroundData() {
        BackgroundModel backgroundModel = new BackgroundModel("white.webp", "block.webp", true);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("a.webp", "a.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("b.webp", "b.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("c.webp", "c.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("d.webp", "d.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("e.webp", "e.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("f.webp", "f.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("g.webp", "g.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("h.webp", "h.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("i.webp", "i.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("j.webp", "j.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("k.webp", "k.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("l.webp", "l.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("m.webp", "m.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("n.webp", "n.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("o.webp", "o.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("p.webp", "p.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("q.webp", "q.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("r.webp", "r.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("s.webp", "s.webp", false);
        backgroundItemList.add(backgroundModel);
        backgroundModel = new BackgroundModel("t.webp", "t.webp", false);
        backgroundItemList.add(backgroundModel);
        bAdapter.notifyDataSetChanged();
    }


    /**
     * Hides every panel and its indicator view. The tab click handlers then show exactly one pair.
     */
    public void hideItem() {
        viewDrip.setVisibility(View.GONE);
        viewBackground.setVisibility(View.GONE);
        viewColor.setVisibility(View.GONE);
        rvColorLayout.setVisibility(View.GONE);
        rvDripLayout.setVisibility(View.GONE);
        rvBackgroundLayout.setVisibility(View.GONE);
    }

    private void savefinalImage(Bitmap bitmap) {
        // The target is a folder named after the app under the external storage root. A write
        // failure there is caught below and shown as a toast.
        String extr = Environment.getExternalStorageDirectory().toString();

        String mFolder = "/" + getString(R.string.app_name);
        File f = new File(extr + mFolder);
        f.mkdirs();
        // The name is "Drip_", then the date and time to the second, then ".jpg". Two saves within
        // the same second get the same name, and the older file is deleted first.
        String imgname = "Drip_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File file = new File(f, imgname);

        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // JPEG at quality 100 has no alpha, so any transparent pixels in the snapshot come out
            // as black.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs only after a successful write, so the scanner is never pointed at a missing file.
        refreshGallery(file.getAbsolutePath(), DripPhotoEditorActivity.this);
        // The saved file is handed on through the app singleton for the next screen.
        MyApp.getInstance().file = file;

        // Navigation waits for the ad helper's callback, so ActivityOutput starts only once that
        // callback runs.
        AdmobGeneral.getInstance().displayAdmobInterstitial(this, new AdmobGeneral.AdmobCallback() {
            @Override
            public void callbackCall() {
                Intent editIntent = new Intent(DripPhotoEditorActivity.this, ActivityOutput.class);
                startActivity(editIntent);
                try {
                    // Closes this activity and every activity below it in the same task. If that
                    // throws, only this one is finished.
                    finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
        });

    }

    /**
     * Broadcasts a media-scan request for the saved file, so gallery apps can index it without
     * waiting for a full scan.
     */
    private static void refreshGallery(String file, Context mContext) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(new File(file)));
        mContext.sendBroadcast(mediaScanIntent);
    }

    /**
     * Uploads the temporary photo as a multipart file field and routes the reply to
     * ResponseHandler. The target URL can be overridden by a system property.
     */
    public void auto_remove_detect(String imgpath) {
        try {

            RequestParams params = new RequestParams();
            // These header-like values are added as ordinary form fields next to the file, not as
            // HTTP request headers.
            params.put("User-Agent", "Dalvik/2.1.0 (Linux; U; Android 5.1; 1201 Build/LMY47I)");
            params.put("Host", "prodml.dexati.com");
            params.put("Connection", "Keep-Alive");
            params.put("Accept-Encoding", "gzip");
            params.put("file", new File(imgpath));

            AsyncHttpClient client = new AsyncHttpClient();
            // Sixty-second timeout, because the server does the image processing before it
            // answers.
            client.setTimeout(60 * 1000);
            client.post(System.getProperty("photoeditor.cutout.url", "https://prodml.dexati.com/DexNewGrabcut"), params, new DripPhotoEditorActivity.ResponseHandler());
        } catch (Exception e) {
            Log.e("Exception : ", ": " + e);
            // Any exception while building the request, such as a null path from saveBitmap, is
            // routed to the same failure dialog a network error would show.
            new ResponseHandler().onFailure(0, null, null, e);
        }
    }

    /**
     * Handles the cutout reply. Creating it shows the progress overlay, and both outcomes hide it
     * again.
     */
    class ResponseHandler extends AsyncHttpResponseHandler {

        ResponseHandler() {
            rlProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            Log.e("autoresponse", "onsuccess");
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            // The reply body is expected to be an encoded image. A body that does not decode gives
            // null, which is treated as a failure.
            Bitmap resultsBitmap = BitmapFactory.decodeByteArray(response, 0, response.length, options);
            if (resultsBitmap == null) {
                onFailure(statusCode, headers, response, null);
                return;
            }
            // The mask is applied onto the shared photo. From here on MyApp's photobitmap is the
            // cut-out version, which dripEffect and every redraw then use.
            MyApp.getInstance().photobitmap = createWithMask(MyApp.getInstance().photobitmap, resultsBitmap);
            fragment.imgBg.setImageBitmap(MyApp.getInstance().photobitmap);
            rlProgress.setVisibility(View.GONE);
            // The drip editor is started only after a successful cutout, so isReady is never set
            // on the failure path.
            dripEffect();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            rlProgress.setVisibility(View.GONE);
            // Shows the unmasked photo, so the user sees the original behind the retry dialog.
            fragment.imgBg.setImageBitmap(MyApp.getInstance().photobitmap);
            Log.e("autoresponse", "failure");

            final Dialog dialog = new Dialog(DripPhotoEditorActivity.this);
            LinearLayout wrapper = (LinearLayout) LayoutInflater.from(DripPhotoEditorActivity.this)
                    .inflate(R.layout.try_again_dialog, null);
            dialog.setContentView(wrapper);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView txt = dialog.findViewById(R.id.tvTry);
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The only action offered ends this screen, and the user goes back to pick or
                    // retry from the previous one.
                    finish();
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Marks only the tapped entry selected. A tap on position 0 opens a color wheel seeded with
     * currentColor, and any other position applies its stored color at once.
     */
    @Override
    public void colorItemCall(int pos) {
        for (int i = 0; i < colorItemList.size(); i++) {
            if (pos == i) {
                colorItemList.get(i).setSelect(true);
            } else {
                colorItemList.get(i).setSelect(false);
            }
        }
        cAdapter.notifyDataSetChanged();
        if (pos == 0) {
            ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Choose color")
                    .initialColor(currentColor)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {

                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        // Only the OK button applies the color. The background becomes a solid
                        // fill of the photo's size, the wall is reloaded, and the composite is
                        // repainted with move -3, which draws no guide line.
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            currentColor = selectedColor;
                            Bitmap background = createImage(MyApp.getInstance().photobitmap.getWidth(), MyApp.getInstance().photobitmap.getHeight(), currentColor);
                            ivDripBackground.setImageBitmap(background);
                            mainBitmapColor = Bitmap.createScaledBitmap(Utils.getBitmapFromAsset(DripPhotoEditorActivity.this, "b1.png"), MyApp.getInstance().photobitmap.getWidth(), MyApp.getInstance().photobitmap.getHeight(), true);
                            paintBitmaps(0, 0, false, -1, -3, mainBitmapColor, cropBitmap);
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .build()
                    .show();
        } else {
            // Same steps as the OK path, but the color comes from the list. If dripEffect has not
            // run yet, paintBitmaps returns without drawing.
            currentColor = colorItemList.get(pos).getColor();
            Bitmap background = createImage(MyApp.getInstance().photobitmap.getWidth(), MyApp.getInstance().photobitmap.getHeight(), colorItemList.get(pos).getColor());
            ivDripBackground.setImageBitmap(background);
            mainBitmapColor = Bitmap.createScaledBitmap(Utils.getBitmapFromAsset(DripPhotoEditorActivity.this, "b1.png"), MyApp.getInstance().photobitmap.getWidth(), MyApp.getInstance().photobitmap.getHeight(), true);
            paintBitmaps(0, 0, false, -1, -3, mainBitmapColor, cropBitmap);
        }
    }

    /**
     * Swaps the overlay asset for the tapped entry and repaints. The tint, wall and background
     * stay as they were.
     */
    @Override
    public void dripItemCall(int pos) {
        for (int i = 0; i < dripItemList.size(); i++) {
            if (pos == i) {
                dripItemList.get(i).setSelect(true);
            } else {
                dripItemList.get(i).setSelect(false);
            }
        }
        dAdapter.notifyDataSetChanged();
        // The overlay is loaded unscaled, and paintBitmaps resizes it on every redraw.
        currentImgOverLay = Utils.getBitmapFromAsset(DripPhotoEditorActivity.this, "drip/effect/" + dripItemList.get(pos).getDripImage());
        paintBitmaps(0, 0, false, -1, -3, mainBitmapColor, cropBitmap);
    }

    /**
     * Scales the chosen background image to the photo's size and puts it behind the composite. The
     * tint is reset to white so the drip band shows over the image.
     */
    @Override
    public void backgroundItemCall(int pos) {
        for (int i = 0; i < backgroundItemList.size(); i++) {
            if (pos == i) {
                backgroundItemList.get(i).setSelect(true);
            } else {
                backgroundItemList.get(i).setSelect(false);
            }
        }
        bAdapter.notifyDataSetChanged();
        Bitmap background = Bitmap.createScaledBitmap(Utils.getBitmapFromAsset(DripPhotoEditorActivity.this, "background/effect/" + backgroundItemList.get(pos).getImage()), MyApp.getInstance().photobitmap.getWidth(), MyApp.getInstance().photobitmap.getHeight(), true);
        ivDripBackground.setImageBitmap(background);
        mainBitmapColor = Bitmap.createScaledBitmap(Utils.getBitmapFromAsset(DripPhotoEditorActivity.this, "b1.png"), MyApp.getInstance().photobitmap.getWidth(), MyApp.getInstance().photobitmap.getHeight(), true);
        currentColor = Color.parseColor("#FFFFFF");
        paintBitmaps(0, 0, false, -1, -3, mainBitmapColor, cropBitmap);
    }

    /**
     * Returns a new ARGB_8888 bitmap of the given size filled with one color, for example 1000 by
     * 800 pixels all white for dripEffect.
     */
    public static Bitmap createImage(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(0, 0, width, height, paint);
        return bitmap;
    }

    /**
     * Draws the photo, then draws the mask over it with DST_IN, so each photo pixel keeps its
     * color but takes on the mask's alpha. The mask is drawn unscaled at the origin, so it lines
     * up only when its size matches the photo.
     */
    public final Bitmap createWithMask(Bitmap target, Bitmap mask) {
        final Bitmap result = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);
        canvas.drawBitmap(target, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, PAINT_FOR_MASK);
        return result;
    }

    /**
     * Always writes to the same "temp_image.jpg", so each new editing session overwrites the
     * previous upload file.
     */
    public String saveBitmap(Bitmap bmp) {
        return saveBitmap(bmp, storage_folder_temp.toString() + "/temp_image.jpg");
    }

    /**
     * Blocks until one ping packet gets a reply or fails, so it must run off the main thread. An
     * exit code of 0 means a reply arrived, and any exception counts as offline.
     */
    public Boolean isOnline() {
        try {
            // The host can be overridden with a system property. Runtime.exec splits this command
            // on spaces.
            Process p1 = java.lang.Runtime.getRuntime().exec("ping -c 1 " + System.getProperty("photoeditor.ping.host", "www.google.com"));
            return p1.waitFor() == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100. It returns the path on success and null after an
     * IOException, and the stream is closed either way.
     */
    public String saveBitmap(Bitmap bmp, String fileName) {
        try (BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(fileName))) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            fileName = null;
        }
        return fileName;
    }

    /**
     * DST_IN keeps the destination pixels and multiplies their alpha by the source alpha, which
     * turns any drawn bitmap into a cutout mask.
     */
    private static final Paint createPaintForMask() {
        final Paint p = new Paint();
        p.setXfermode(new PorterDuffXfermode((PorterDuff.Mode.DST_IN)));
        return p;
    }

    /**
     * Called once the cutout succeeds. It wires touch on the drip item, sets a white backdrop,
     * loads the wall, sets the cut-out photo and the default overlay, marks the editor ready and
     * draws the first frame.
     */
    public void dripEffect() {
        ivDripItem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onDripTouch(v, event);
                return true;
            }
        });

        Bitmap background = createImage(MyApp.getInstance().photobitmap.getWidth(), MyApp.getInstance().photobitmap.getHeight(), Color.WHITE);
        ivDripBackground.setImageBitmap(background);
        mainBitmapColor = Bitmap.createScaledBitmap(Utils.getBitmapFromAsset(DripPhotoEditorActivity.this, "b1.png"), MyApp.getInstance().photobitmap.getWidth(), MyApp.getInstance().photobitmap.getHeight(), true);

        cropBitmap = MyApp.getInstance().photobitmap;
        // The matrix is taken from the view only the first time. Later calls keep the one
        // onDripTouch has been changing.
        if (matrix == null) {
            matrix = ivDripItem.getImageMatrix();
        }
        // Must be set before the paintBitmaps call below, or that first draw would be skipped.
        isReady = true;
        currentImgOverLay = Utils.getBitmapFromAsset(DripPhotoEditorActivity.this, "drip/effect/a11.png");
        paintBitmaps(0, 0, false, -1, -3, mainBitmapColor, cropBitmap);
    }

    /**
     * Redraws the composite into a fresh copy of the wall. The cut-out photo is drawn
     * bottom-centered, then the overlay is scaled to the wall's width and 30% of the photo's
     * height times the matrix's X scale and tinted with currentColor. Then the areas below, left
     * and right of it are filled with the same color. A move value of -3 skips the guide line, and
     * dxx and dyy are drag offsets in image pixels.
     */
    public void paintBitmaps(int dxx, int dyy, boolean isMoving, float scale, int move, Bitmap bmpWall, Bitmap cropBitmap) {
        if (isReady) {
            // A mutable copy is needed because Canvas cannot draw into an immutable bitmap, and it
            // leaves mainBitmapColor unchanged between redraws.
            Bitmap newBitmap = bmpWall.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(newBitmap);
            int correctHeight = newBitmap.getHeight();
            int underHe = cropBitmap.getHeight();
            int correctWidth = newBitmap.getWidth();


            // Centers the photo horizontally and rests it on the wall's bottom edge. When both
            // sizes match, as after dripEffect, it is drawn at (0, 0).
            canvas.drawBitmap(cropBitmap, ((correctWidth - cropBitmap.getWidth()) / 2), (correctHeight - underHe), null);
            if (currentColor == -1) {
                currentColor = Color.parseColor("#FFFFFF");
            }
            Paint paintGray = new Paint();
            // SRC_IN keeps the overlay's own alpha shape but replaces every visible pixel's color
            // with currentColor.
            paintGray.setColorFilter(new PorterDuffColorFilter(currentColor, PorterDuff.Mode.SRC_IN));
            float[] matrixValues = new float[9];
            matrix.getValues(matrixValues);
            // The first entry of a Matrix value array is the X scale. After a pinch that also
            // rotated, it holds the scale multiplied by the cosine of the angle.
            float scale1 = matrixValues[0];
            // ACTION_UP passes -scale. While no pinch has changed scale from 1, that is -1, which
            // resets the matrix to identity and the drawing scale to 1.
            if (scale == -1) {
                matrix = new Matrix();
                scale1 = 1;
            }

            if (currentImgOverLay != null) {
                float newSizeW = correctWidth * scale1;
                // Skips drawing, and so leaves the previous frame on screen, when the scaled
                // overlay would be 10dp or less in either direction.
                if (newSizeW > ShareUtils.dpToPx(10)) {
                    // The band's base height is 30% of the photo's height. For example, an
                    // 800-pixel photo gives a base of 240.
                    double newBaseH = underHe * (0.30);
                    double newSizeH = newBaseH * scale1;

                    if (newSizeH > ShareUtils.dpToPx(10)) {

                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(currentImgOverLay, (int) newSizeW, (int) newSizeH, true);

                        if (!isMoving) {

                            ax = 0;

                            if (scale1 == 1) {

                                // Puts the band flush with the bottom. With a wall 800 pixels high
                                // and a base of 240, ay is 560 and the overlay covers rows 560 to
                                // 800.
                                ay = correctHeight - (int) newBaseH;
                            }


                            underHeight = 0;
                            leftDx = 0;
                        } else {
                            // During a drag the overlay position moves by the image-pixel delta of
                            // this event. Because onDripTouch resets startMove after each call,
                            // these add up to the total drag.
                            ax = ax + dxx;
                            ay = ay + dyy;
                            leftDx = leftDx + dxx;
                            underHeight = underHeight + dyy;
                            Log.d("dxx==", dxx + "");
                            // The first branch is empty, so drawing goes on whenever scaledBitmap
                            // is non-null, and createScaledBitmap returns a bitmap here.
                            if (Math.abs(underHeight) == 0 || scaledBitmap != null) {
                            } else {
                                return;
                            }
                        }
                        if (scaledBitmap != null) {
                            if (move != -3) {
                                int width2 = scaledBitmap.getWidth();
                                Log.d("wwwwwwwidth", "=" + width2);
                                Log.d("wwwwwwwidth2scale2", "=" + scale1);


                                // mPath2 is the area below the overlay, from its left edge to the
                                // wall's right edge and down to the bottom.
                                Path mPath2 = new Path();
                                mPath2.reset();
                                canvas3 = canvas;
                                canvas3.drawBitmap(scaledBitmap, ax, ay, paintGray);

                                float ivDripSize = scaledBitmap.getHeight();
                                mPath2.moveTo(ax, ay + ivDripSize);
                                mPath2.lineTo(bmpWall.getWidth(), ay + ivDripSize);
                                mPath2.lineTo(bmpWall.getWidth(), bmpWall.getHeight());
                                mPath2.lineTo(ax, bmpWall.getHeight());
                                mPath2.lineTo(ax, ay + ivDripSize);

                                // mPath3 is the strip left of the overlay, from x 0 to ax, running
                                // from the overlay's top to the bottom.
                                Path mPath3 = new Path();
                                mPath3.reset();
                                mPath3.moveTo(0, ay);
                                mPath3.lineTo(ax, ay);
                                mPath3.lineTo(ax, bmpWall.getHeight());
                                mPath3.lineTo(0, bmpWall.getHeight());
                                mPath3.lineTo(0, ay);

                                // mPath5 is the strip right of the overlay. Its far edge is pushed
                                // out by the absolute horizontal drag, so the fill still reaches
                                // the wall's right edge after the overlay has moved left.
                                Path mPath5 = new Path();
                                mPath5.reset();
                                mPath5.moveTo(ax + scaledBitmap.getWidth(), ay);
                                mPath5.lineTo(bmpWall.getWidth() + Math.abs(leftDx), ay);
                                mPath5.lineTo(bmpWall.getWidth() + Math.abs(leftDx), bmpWall.getHeight());
                                mPath5.lineTo(ax + scaledBitmap.getWidth(), bmpWall.getHeight());
                                mPath5.lineTo(ax + scaledBitmap.getWidth(), ay);

                                Paint paintZ = new Paint();
                                paintZ.setColor(currentColor);
                                paintZ.setStyle(Paint.Style.FILL);
                                // guide line, skipped only for a release without movement
                                if (move == -4 || dxx != 0 || dyy != 0 || move != -5) {
                                    Paint paint2 = new Paint();
                                    paint2.setColor(Color.BLUE);
                                    paint2.setStrokeWidth(ShareUtils.dpToPx(1));
                                    // A one-dp blue line across the whole width at the overlay's
                                    // top edge, marking where the band starts during interaction.
                                    canvas3.drawLine(0, ay, bmpWall.getWidth(), ay, paint2);
                                }

                                // All three fills use the same currentColor as the tint, so the
                                // band and the area around it read as one colored shape.
                                canvas3.drawPath(mPath2, paintZ);
                                canvas3.drawPath(mPath3, paintZ);
                                canvas3.drawPath(mPath5, paintZ);
                            } else {
                                int width2 = scaledBitmap.getWidth();
                                Log.d("wwwwwwwidth", "=" + width2);
                                Log.d("wwwwwwwidth2scale2", "=" + scale1);


                                Path mPath2 = new Path();
                                mPath2.reset();
                                canvas3 = canvas;
                                canvas3.drawBitmap(scaledBitmap, ax, ay, paintGray);

                                float ivDripSize = scaledBitmap.getHeight();
                                mPath2.moveTo(ax, ay + ivDripSize);
                                mPath2.lineTo(bmpWall.getWidth(), ay + ivDripSize);
                                mPath2.lineTo(bmpWall.getWidth(), bmpWall.getHeight());
                                mPath2.lineTo(ax, bmpWall.getHeight());
                                mPath2.lineTo(ax, ay + ivDripSize);

                                Path mPath3 = new Path();
                                mPath3.reset();
                                mPath3.moveTo(0, ay);
                                mPath3.lineTo(ax, ay);
                                mPath3.lineTo(ax, bmpWall.getHeight());
                                mPath3.lineTo(0, bmpWall.getHeight());
                                mPath3.lineTo(0, ay);

                                Path mPath5 = new Path();
                                mPath5.reset();
                                mPath5.moveTo(ax + scaledBitmap.getWidth(), ay);
                                mPath5.lineTo(bmpWall.getWidth() + Math.abs(leftDx), ay);
                                mPath5.lineTo(bmpWall.getWidth() + Math.abs(leftDx), bmpWall.getHeight());
                                mPath5.lineTo(ax + scaledBitmap.getWidth(), bmpWall.getHeight());
                                mPath5.lineTo(ax + scaledBitmap.getWidth(), ay);

                                Paint paintZ = new Paint();
                                paintZ.setColor(currentColor);
                                paintZ.setStyle(Paint.Style.FILL);
                                canvas3.drawPath(mPath2, paintZ);
                                canvas3.drawPath(mPath3, paintZ);
                                canvas3.drawPath(mPath5, paintZ);
                            }
                        }

                        // Shows the new composite in the fragment. This is the only place
                        // paintBitmaps puts its result on screen.
                        fragment.imgBg.setImageBitmap(newBitmap);
                    }
                }
            }
        }
    }

    /**
     * Maps each touch into ivDripItem's image pixels by inverting its image matrix, so the offsets
     * given to paintBitmaps are in bitmap units. One finger drags the band, and two fingers scale
     * and rotate matrix. The handler always returns true so it keeps getting the rest of the
     * gesture.
     */
    public boolean onDripTouch(View view, MotionEvent event) {
        Matrix invert = new Matrix();
        ivDripItem.getImageMatrix().invert(invert);
        float[] point = new float[]{event.getX(), event.getY()};
        invert.mapPoints(point);
        int imageX = (int) point[0];
        int imageY = (int) point[1];
        ImageView images = (ImageView) view;
        Log.d("hhhhhhhhhhh3=", images.getHeight() + "");

        int eventaction = event.getAction();
        switch (eventaction & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Saves the matrix and both forms of the start point, so each ACTION_MOVE can
                // compute its delta from this baseline.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                startMove.set(imageX, imageY);
                mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The pinch baseline is recorded here. Later moves compare the current spacing,
                // midpoint and angle against these values.
                oldDist = spacing(event);
                savedMatrix.set(matrix);
                midPoint(mid, event);
                mode = 2;
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                startRotation = rotation(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Any finger lifting ends the gesture and repaints with move -5. With zero
                // offsets, that repaint leaves out the guide line.
                mode = 0;
                paintBitmaps(0, 0, true, -scale, -5, mainBitmapColor, cropBitmap);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {// drag
                    // Restores the baseline before translating, so the matrix moves by exactly the
                    // finger's travel since the last event.
                    matrix.set(savedMatrix);
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    matrix.postTranslate(dx, dy);

                    // Delta in image pixels since the previous event. For example, a move from
                    // image x 100 to 112 gives a dxx of 12.
                    int dxx = (int) (imageX - startMove.x);
                    int dyy = (int) (imageY - startMove.y);
                    paintBitmaps(dxx, dyy, true, scale, -4, mainBitmapColor, cropBitmap);
                    // Both start points move on after every event, which makes each delta
                    // incremental, and the running totals are kept in ax and ay.
                    start.set(event.getX(), event.getY());
                    startMove.set(imageX, imageY);

                } else if (mode == 2) {//now change zoom + rotate
                    float newDist = spacing(event);
                    // Spacings of 10 pixels or less are ignored, so a near-zero distance does not
                    // yield a wild scale ratio.
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // For example, fingers that start 200 pixels apart and are now 300 apart
                        // give a scale of 1.5.
                        scale = (newDist / oldDist);   //setting the scaling of the matrix...if scale > 1 means zoom in....if scale < 1 means zoom out
                        XX = mid.x;
                        YY = mid.y;
                        matrix.postScale(scale, scale, mid.x, mid.y);// like this you can zoom in zoom out the image from given mid pointer

                        if (lastEvent != null) {
                            newRot = rotation(event);
                            r = newRot - startRotation;
                            // Rotation turns about the view's center, not the pinch midpoint that
                            // the scale uses.
                            matrix.postRotate(r, images.getMeasuredWidth() / 2, images.getMeasuredHeight() / 2);  //like this you can rotate image from the current position
                        }
                        int dxx = 0;
                        int dyy = 0;
                        // No offset during a pinch. The new size comes from matrix's X scale,
                        // which paintBitmaps reads itself.
                        paintBitmaps(dxx, dyy, true, scale, -4, mainBitmapColor, cropBitmap);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0. For example, pointer 0 at (0, 0)
     * and pointer 1 at (10, 10) gives atan2(-10, -10), which is -135 degrees.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Straight-line distance between the first two pointers. For example, (0, 0) and (3, 4) are 5
     * apart.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Writes the average of the first two pointers into the given point. For example, (0, 0) and
     * (10, 20) give (5, 10).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Back never leaves the screen directly. It always asks for confirmation through ExitDialog.
     */
    @Override
    public void onBackPressed() {
        ExitDialog();
    }

    /**
     * A confirmation dialog that outside taps and Back cannot dismiss, so the user must pick one
     * of the two buttons. Yes finishes the activity and drops the unsaved edit, and No only closes
     * the dialog.
     */
    public void ExitDialog() {
        final Dialog dialog = new Dialog(this);
        // A transparent window background lets the rounded shapes of the custom layout show
        // without the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exitdialog);
        dialog.setCancelable(false);
        RelativeLayout no = dialog
                .findViewById(R.id.no);
        RelativeLayout yes = dialog
                .findViewById(R.id.yes);
        TextView txt = dialog.findViewById(R.id.txt);
        txt.setText("Are you sure you want to discard?");
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
