/*
 * Builds a cut-out of the shared photo, places it over a chosen background with decorative layers
 * drawn behind and in front of it, and saves a snapshot of the composed screen. At start it writes
 * the shared bitmap to a temp JPEG, checks connectivity on a worker thread, and if online uploads
 * the file; the returned mask is applied with DST_IN so only the subject stays in the shared
 * bitmap. Two horizontal lists report selections back here: one loads back and front overlay
 * bitmaps from assets, the other replaces blurBitmap, which the fragment's imgBg shows and the
 * blur seek bar reads. The fragment is only created after a 500 ms delay, and the seek bar, the
 * background callback and setlayout all dereference fragment.imgBg, so they rely on that having
 * happened. Saving renders Rlscreen into a bitmap, writes it, triggers a media scan, then shows an
 * interstitial before opening the output screen.
 */
package com.tiktok.photoeditor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tiktok.photoeditor.AdmobGeneral;
import com.tiktok.photoeditor.MyApp;
import com.tiktok.photoeditor.NoInternet;
import com.tiktok.photoeditor.R;
import com.tiktok.photoeditor.adapter.SpiralAdapter;
import com.tiktok.photoeditor.adapter.SpiralBackgroundAdapter;
import com.tiktok.photoeditor.model.BackgroundModel;
import com.tiktok.photoeditor.model.SpiralModel;
import com.tiktok.photoeditor.utils.MultiTouchListener;
import com.tiktok.photoeditor.utils.SpiralMultiTouchListener;
import com.tiktok.photoeditor.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Serves as the click callback for both adapters; onCreate passes this to each adapter's
 * constructor.
 */
public class SpiralEffectActivity extends AppCompatActivity implements SpiralAdapter.SpiralCallback, SpiralBackgroundAdapter.SpiralBackgroundCallback {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivDone)
    LinearLayout ivDone;
    @BindView(R.id.ivCropImage)
    ImageView ivCropImage;

    @BindView(R.id.ivSpiral)
    MaterialRippleLayout ivSpiral;
    @BindView(R.id.viewSpiral)
    View viewSpiral;

    @BindView(R.id.ivBackground)
    MaterialRippleLayout ivBackground;
    @BindView(R.id.viewBackground)
    View viewBackground;

    @BindView(R.id.ivBlur)
    MaterialRippleLayout ivBlur;
    @BindView(R.id.viewBlur)
    View viewBlur;
    @BindView(R.id.rvBlur)
    RelativeLayout rvBlur;

    @BindView(R.id.rvSpiralLayout)
    RecyclerView rvSpiralLayout;
    /**
     * Index 0 of this list is the "no overlay" entry that spiralItemCall treats specially.
     */
    SpiralAdapter sAdapter;
    ArrayList<SpiralModel> spiralItemList = new ArrayList<>();

    @BindView(R.id.rvBackgroundLayout)
    RecyclerView rvBackgroundLayout;
    SpiralBackgroundAdapter bAdapter;
    /**
     * Index 0 of this list restores the original photo as background in spiralbackgroundItemCall.
     */
    ArrayList<BackgroundModel> backgroundItemList = new ArrayList<>();

    @BindView(R.id.ivMainImage)
    FrameLayout ivMainImage;

    /**
     * backSpiral and frontSpiral hold the loaded overlays or null. mainBitmap keeps the photo as
     * it was at creation. blurBitmap is the current background source that the blur seek bar reads
     * from.
     */
    Bitmap backSpiral, frontSpiral, mainBitmap, blurBitmap;

    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife.
     */
    ImageView ivFrontImage;

    @BindView(R.id.Rlscreen)
    RelativeLayout Rlscreen;

    @BindView(R.id.blur_radius)
    SeekBar blur_radius;

    @BindView(R.id.ivTempImage)
    ImageView ivTempImage;

    /**
     * Holds the temp JPEG that is uploaded for masking; saveBitmap overwrites the same file each
     * time.
     */
    public File storage_folder_temp;

    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;

    /**
     * Stays null until the delayed setimage call has run.
     */
    SpiralFragmentImage fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spiral_effect);

        // Must run before any @BindView field is touched; the listeners set below rely on it.
        ButterKnife.bind(this);

        // Folder under the public Pictures directory, created here if absent so the temp write
        // further down has a parent folder.
        storage_folder_temp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/Background Remover Pro/.temp");
        if (!storage_folder_temp.exists()) {
            storage_folder_temp.mkdirs();
        }

        ivFrontImage = findViewById(R.id.ivFrontImage);
        ivBackImage = findViewById(R.id.ivBackImage);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap takes Rlscreen's current size, and draw renders the whole subtree, so
                // the saved image holds the cut-out, the background and both overlay layers
                // exactly as shown.
                Bitmap b = Bitmap.createBitmap(Rlscreen.getWidth(), Rlscreen.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                Rlscreen.draw(c);
                savefinalImage(b);
            }
        });

        // Both fields start as the same shared instance. Later the mask response replaces MyApp's
        // photobitmap, but mainBitmap keeps the unmasked reference, and background item 0 restores
        // blurBitmap from it.
        mainBitmap = MyApp.getInstance().photobitmap;
        blurBitmap = MyApp.getInstance().photobitmap;

        // Attaching the fragment is delayed by 500 ms; until then fragment is null and the blur or
        // background callbacks would fail on fragment.imgBg.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setimage();
            }
        }, 500);

        ivSpiral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides every panel first so only the selected tool's list and indicator are
                // visible.
                hideItem();

                viewSpiral.setVisibility(View.VISIBLE);
                rvSpiralLayout.setVisibility(View.VISIBLE);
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

        ivBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideItem();

                viewBlur.setVisibility(View.VISIBLE);
                rvBlur.setVisibility(View.VISIBLE);
            }
        });


        // Shows the unmasked photo while the cut-out request is pending.
        ivCropImage.setImageBitmap(MyApp.getInstance().photobitmap);

        // Written synchronously on the main thread; s is null if the write failed, which
        // auto_remove_detect then routes to its failure path.
        final String s = saveBitmap(MyApp.getInstance().photobitmap);
        // The ping waits on the network, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean online = isOnline();
                // The ping result is handed back to the UI thread because the branches below touch
                // views and dialogs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have been closed while the ping was waiting, so nothing
                        // is shown then.
                        if (isFinishing()) {
                            return;
                        }
                        if (online) {
                            auto_remove_detect(s);
                        } else {
                            NoInternet.getInstance().showLoader(SpiralEffectActivity.this);
                        }
                    }
                });
            }
        }).start();

        // Each adapter holds the list, so prepareSpiralData and prepareBackgroundData fill it
        // afterwards and call notifyDataSetChanged.
        sAdapter = new SpiralAdapter(spiralItemList, this, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        rvSpiralLayout.setLayoutManager(mLayoutManager);
        rvSpiralLayout.setItemAnimator(new DefaultItemAnimator());
        rvSpiralLayout.setAdapter(sAdapter);
        prepareSpiralData();

        bAdapter = new SpiralBackgroundAdapter(backgroundItemList, this, this);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        rvBackgroundLayout.setLayoutManager(mLayoutManager1);
        rvBackgroundLayout.setItemAnimator(new DefaultItemAnimator());
        rvBackgroundLayout.setAdapter(bAdapter);
        prepareBackgroundData();

        blur_radius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the final position on release is used. createBlurBitmap clamps it, so 0
                // becomes 0.1 and anything above 25 becomes 25. The source is always blurBitmap,
                // not the last blurred output, so repeated drags do not stack blur.
                float progress = seekBar.getProgress();
                fragment.imgBg.setImageBitmap(createBlurBitmap(blurBitmap, progress));
            }
        });

    }

    /**
     * Makes Rlscreen fill its parent, centred, then puts a new fragment into ivMainImage.
     * commitAllowingStateLoss lets the delayed commit go through even if state was already saved.
     * Any exception is only printed.
     */
    void setimage() {
        try {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            Rlscreen.setLayoutParams(params);

            fragment = new SpiralFragmentImage();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.ivMainImage, fragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies ivMainImage's measured size into Rlscreen's layout params, then shows the current
     * blurBitmap as background.
     */
    public void setlayout(int width, int height) {
        Rlscreen.requestLayout();
        Rlscreen.getLayoutParams().width = ivMainImage.getMeasuredWidth();
        Rlscreen.getLayoutParams().height = ivMainImage.getMeasuredHeight();

        fragment.imgBg.setImageBitmap(blurBitmap);
    }


    /**
     * Runs one ping as a child process, host taken from a system property with a default, and
     * blocks until it exits. It returns true only for exit code 0; any exception yields false.
     * Because it blocks, onCreate calls it on a worker thread.
     */
    public Boolean isOnline() {
        try {
            Process p1 = java.lang.Runtime.getRuntime().exec("ping -c 1 " + System.getProperty("photoeditor.ping.host", "www.google.com"));
            return p1.waitFor() == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the fixed temp path, so each call replaces the previous temp image.
     */
    public String saveBitmap(Bitmap bmp) {
        return saveBitmap(bmp, storage_folder_temp.toString() + "/temp_image.jpg");
    }

    /**
     * Writes JPEG at quality 100 and returns the path on success, or null on IOException.
     * try-with-resources closes the stream in both cases.
     */
    public String saveBitmap(Bitmap bmp, String path) {
        try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(path))) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Uploads the image to the remote cut-out service; the response is a mask image.
    public void auto_remove_detect(String path) {
        try {
            // Every entry added to RequestParams, including the header-like ones, is sent as a
            // field of the multipart body along with the file.
            RequestParams params = new RequestParams();
            params.put("User-Agent", "Dalvik/2.1.0 (Linux; U; Android 5.1; 1201 Build/LMY47I)");
            params.put("Host", "prodml.dexati.com");
            params.put("Connection", "Keep-Alive");
            params.put("Accept-Encoding", "gzip");
            // If path is null, new File throws NullPointerException, and a missing file makes put
            // throw FileNotFoundException; both land in the catch below and show the retry dialog.
            params.put("file", new File(path));
            AsyncHttpClient client = new AsyncHttpClient();
            // Waits up to 60 000 ms. The endpoint comes from a system property, with a default.
            client.setTimeout(60 * 1000);
            client.post(System.getProperty("photoeditor.cutout.url", "https://prodml.dexati.com/DexNewGrabcut"), params, new ResponseHandler());
        } catch (Exception e) {
            Log.e("Exception : ", ": " + e);
            // A fresh handler is built only to reuse its failure UI. Its constructor briefly shows
            // the progress overlay, which onFailure hides again, and status 0 marks that no
            // response arrived.
            new ResponseHandler().onFailure(0, null, null, e);
        }
    }
    /**
     * Created on the main thread from auto_remove_detect, so the library delivers these callbacks
     * on that thread and they can touch views directly.
     */
    class ResponseHandler extends AsyncHttpResponseHandler {
        ResponseHandler() {
            // The progress overlay appears as soon as a handler exists, before the request starts.
            rlProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            Log.e("autoresponse", "onsuccess");
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // Asks for a mutable bitmap from the response bytes.
            opt.inMutable = true;
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);
            // A response that is not a decodable image counts as a failure, passed on with a null
            // throwable.
            if (decodeByteArray == null) {
                onFailure(i, headers, bytes, null);
                return;
            }

            // Replaces the shared photo with its masked version, so later screens and background
            // item 0 see the cut-out.
            MyApp.getInstance().photobitmap = createWithMask(MyApp.getInstance().photobitmap, decodeByteArray);
            ivCropImage.setImageBitmap(MyApp.getInstance().photobitmap);
            rlProgress.setVisibility(View.GONE);

        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // Hides progress and shows the photo as it stands, then a dialog whose only button
            // closes this screen.
            rlProgress.setVisibility(View.GONE);
            ivCropImage.setImageBitmap(MyApp.getInstance().photobitmap);

            Log.e("autoresponse", "failure");

            final Dialog dialog = new Dialog(SpiralEffectActivity.this);
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(SpiralEffectActivity.this).inflate(R.layout.try_again_dialog, null);
            dialog.setContentView(linearLayout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView tvTry = dialog.findViewById(R.id.tvTry);
            tvTry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Built once per activity instance and reused by every mask call.
     */
    private final Paint PAINT_FOR_MASK = createPaintForMask();

    private static final Paint createPaintForMask() {
        final Paint paint = new Paint();
        // DST_IN keeps the destination pixels and scales their alpha by the source alpha, so the
        // drawn bitmap acts as a mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        return paint;
    }

    // Keeps only the pixels of bitmap where the mask is opaque.
    public final Bitmap createWithMask(final Bitmap bitmap, final Bitmap mask) {
        // The result is always ARGB_8888 at the photo's size. The mask is drawn unscaled from the
        // top-left. A mask pixel with alpha 255 keeps the photo pixel, alpha 0 clears it, and
        // alpha 128 leaves it about half transparent.
        final Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, PAINT_FOR_MASK);
        return result;
    }

    /**
     * Clamps the radius to the range (0, 25] that ScriptIntrinsicBlur accepts, then blurs into a
     * new bitmap of the same size. A RenderScript context is created and destroyed on every call.
     */
    private Bitmap createBlurBitmap(Bitmap bitmap, float radiusF) {

        if (radiusF <= 0) {
            radiusF = 0.1f;
        } else if (radiusF > 25) {
            radiusF = 25.0f;
        }

        Bitmap blurBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(this);
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output = Allocation.createFromBitmap(rs, blurBitmap);

        // U8_4 is four unsigned bytes per pixel, matching the ARGB_8888 output bitmap.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        script.setRadius(radiusF);

        script.forEach(output);

        // Copies the blurred pixels from the output allocation back into blurBitmap.
        output.copyTo(blurBitmap);

        // Frees the per-call context; the returned bitmap stays valid.
        rs.destroy();

        return blurBitmap;
    }

    /**
     * Entry 0 is selected at start. Each position is the index that spiralItemCall later receives.
     */
    private void prepareSpiralData() {
        spiralItemList.add(new SpiralModel("block.webp", "a.webp", "a.webp", true));

        spiralItemList.add(new SpiralModel("a.webp", "a.webp", "a.webp", false));

        spiralItemList.add(new SpiralModel("b.webp", "b.webp", "b.webp", false));

        spiralItemList.add(new SpiralModel("c.webp", "c.webp", "c.webp", false));

        spiralItemList.add(new SpiralModel("d.webp", "d.webp", "d.webp", false));

        spiralItemList.add(new SpiralModel("e.webp", "e.webp", "e.webp", false));

        spiralItemList.add(new SpiralModel("f.webp", "f.webp", "f.webp", false));

        spiralItemList.add(new SpiralModel("g.webp", "g.webp", "g.webp", false));

        spiralItemList.add(new SpiralModel("h.webp", "h.webp", "h.webp", false));

        spiralItemList.add(new SpiralModel("i.webp", "i.webp", "i.webp", false));

        spiralItemList.add(new SpiralModel("j.webp", "j.webp", "j.webp", false));

        spiralItemList.add(new SpiralModel("k.webp", "k.webp", "k.webp", false));

        spiralItemList.add(new SpiralModel("l.webp", "l.webp", "l.webp", false));

        spiralItemList.add(new SpiralModel("m.webp", "m.webp", "m.webp", false));

        spiralItemList.add(new SpiralModel("n.webp", "n.webp", "n.webp", false));

        spiralItemList.add(new SpiralModel("o.webp", "o.webp", "o.webp", false));

        spiralItemList.add(new SpiralModel("p.webp", "p.webp", "p.webp", false));

        spiralItemList.add(new SpiralModel("q.webp", "q.webp", "q.webp", false));

        spiralItemList.add(new SpiralModel("r.webp", "r.webp", "r.webp", false));

        spiralItemList.add(new SpiralModel("s.webp", "s.webp", "s.webp", false));

        spiralItemList.add(new SpiralModel("t.webp", "t.webp", "t.webp", false));

        sAdapter.notifyDataSetChanged();
    }

    @Override
    public void spiralItemCall(int pos) {
        for (int i = 0; i < spiralItemList.size(); i++) {
            if (pos == i) {
                spiralItemList.get(i).setSelected(true);
            } else {
                spiralItemList.get(i).setSelected(false);
            }
        }
        sAdapter.notifyDataSetChanged();

        if (pos == 0) {
            ivBackImage.setImageResource(0);
            ivFrontImage.setImageResource(0);

            backSpiral = null;
            frontSpiral = null;
        } else {
            String back_effect_path = "spiral/back/" + spiralItemList.get(pos).getBack();
            String front_effect_path = "spiral/front/" + spiralItemList.get(pos).getFront();

            backSpiral = getBitmapFromAsset(SpiralEffectActivity.this, back_effect_path);
            frontSpiral = getBitmapFromAsset(SpiralEffectActivity.this, front_effect_path);

            ivBackImage.setImageBitmap(backSpiral);
            ivFrontImage.setImageBitmap(frontSpiral);
        }

        // A new listener replaces the previous one on every selection, so the front layer stays
        // draggable after each change.
        ivFrontImage.setOnTouchListener(new MultiTouchListener(true));

    }

    /**
     * Hides all three tool panels and their indicators; each tool button calls this before showing
     * its own.
     */
    public void hideItem() {
        rvBackgroundLayout.setVisibility(View.GONE);
        rvSpiralLayout.setVisibility(View.GONE);
        rvBlur.setVisibility(View.GONE);

        viewBackground.setVisibility(View.GONE);
        viewSpiral.setVisibility(View.GONE);
        viewBlur.setVisibility(View.GONE);
    }

    /**
     * Entry 0 is selected at start; the others name files under SpiralBackground/effect.
     */
    private void prepareBackgroundData() {
        backgroundItemList.add(new BackgroundModel("white.png", "block.png", true));

        backgroundItemList.add(new BackgroundModel("1.webp", "1.webp", false));

        backgroundItemList.add(new BackgroundModel("2.webp", "2.webp", false));

        backgroundItemList.add(new BackgroundModel("3.webp", "3.webp", false));

        backgroundItemList.add(new BackgroundModel("4.webp", "4.webp", false));

        backgroundItemList.add(new BackgroundModel("5.webp", "5.webp", false));

        backgroundItemList.add(new BackgroundModel("6.webp", "6.webp", false));

        backgroundItemList.add(new BackgroundModel("7.webp", "7.webp", false));

        backgroundItemList.add(new BackgroundModel("8.webp", "8.webp", false));

        backgroundItemList.add(new BackgroundModel("9.webp", "9.webp", false));

        backgroundItemList.add(new BackgroundModel("10.webp", "10.webp", false));

        backgroundItemList.add(new BackgroundModel("11.webp", "11.webp", false));

        backgroundItemList.add(new BackgroundModel("12.webp", "12.webp", false));

        backgroundItemList.add(new BackgroundModel("13.webp", "13.webp", false));

        backgroundItemList.add(new BackgroundModel("14.webp", "14.webp", false));

        backgroundItemList.add(new BackgroundModel("15.webp", "15.webp", false));

        bAdapter.notifyDataSetChanged();
    }

    @Override
    public void spiralbackgroundItemCall(int pos) {
        for (int i = 0; i < backgroundItemList.size(); i++) {
            if (pos == i) {
                backgroundItemList.get(i).setSelect(true);
            } else {
                backgroundItemList.get(i).setSelect(false);
            }
        }
        bAdapter.notifyDataSetChanged();

        if (pos == 0) {

            blurBitmap = mainBitmap;

            ivTempImage.setVisibility(View.VISIBLE);
            ivCropImage.setVisibility(View.GONE);
            ivTempImage.setImageBitmap(MyApp.getInstance().photobitmap);

            // The touch listener on the cut-out is replaced on every selection; its flag differs
            // between the two branches.
            ivCropImage.setOnTouchListener(new SpiralMultiTouchListener(false));

            fragment.imgBg.setImageBitmap(blurBitmap);
        } else {

            ivTempImage.setVisibility(View.GONE);
            ivCropImage.setVisibility(View.VISIBLE);

            blurBitmap = Bitmap.createScaledBitmap(Utils.getBitmapFromAsset(SpiralEffectActivity.this, "SpiralBackground/effect/" + backgroundItemList.get(pos).getImage()), ivMainImage.getWidth(), ivMainImage.getHeight(), true);
            fragment.imgBg.setImageBitmap(blurBitmap);

            ivCropImage.setOnTouchListener(new SpiralMultiTouchListener(true));
        }
    }

    private void savefinalImage(Bitmap b) {
        // Saves into a folder named after the app at the root of external storage. The name is
        // "Spiral_" plus a yyyyMMdd_HHmmss timestamp, so two saves in the same second reuse one
        // name and the older file is deleted first.
        String path = Environment.getExternalStorageDirectory().toString();
        File file = new File(path + "/" + getString(R.string.app_name));
        file.mkdirs();
        String name = "Spiral_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";

        File imageFile = new File(file, name);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // On a write failure the user gets a toast and the method stops before the scan, the
            // shared file reference and the ad.
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        refreshGallery(imageFile.getAbsolutePath(), SpiralEffectActivity.this);
        MyApp.getInstance().file = imageFile;

        // The output screen opens only from the interstitial callback. finishAffinity then closes
        // this task's activities, with plain finish as a fallback.
        AdmobGeneral.getInstance().displayAdmobInterstitial(this, new AdmobGeneral.AdmobCallback() {
            @Override
            public void callbackCall() {
                Intent intent = new Intent(SpiralEffectActivity.this, ActivityOutput.class);
                startActivity(intent);
                try {
                    finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
        });
    }

    /**
     * Asks the media scanner to index the new file so it shows up in the gallery.
     */
    private static void refreshGallery(String filepath, Context context) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filepath))));
    }

    /**
     * Returns null if the asset cannot be opened. decodeStream may also return null for
     * undecodable data. The stream is closed after decoding, and a close failure is ignored.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr = null;

        try {
            istr = assetManager.open(strName);
        } catch (IOException e) {
            Log.e("", "");
            return null;
        }

        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        try {
            istr.close();
        } catch (IOException e) {
            Log.e("", "");
        }
        return bitmap;
    }

    /**
     * Static, so onDestroy clears it; otherwise the static field would keep the view, and through
     * it this activity, alive after destruction.
     */
    public static ImageView ivBackImage;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ivBackImage = null;
    }

    /**
     * Back never closes the screen directly; it always asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        ExitDialog();
    }

    public void ExitDialog() {
        final Dialog mDialog = new Dialog(this);
        // requestWindowFeature must come before setContentView. The dialog is not cancelable, so
        // only its two buttons close it: "no" dismisses, "yes" finishes the activity.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.exitdialog);
        mDialog.setCancelable(false);

        RelativeLayout tvNo = mDialog.findViewById(R.id.no);
        RelativeLayout tvYes = mDialog.findViewById(R.id.yes);
        TextView txt = mDialog.findViewById(R.id.txt);
        txt.setText("Are you sure you want to discard?");

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpiralEffectActivity.this.finish();
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }
}
