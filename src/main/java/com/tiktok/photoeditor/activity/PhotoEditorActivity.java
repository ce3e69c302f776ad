/*
 * Runs the photo editing screen. It takes the photo held by MyApp, shows it over a separate
 * background image, and lets the user filter, flip, rotate and adjust the photo and add text,
 * stickers, frames and textures. It saves a capture of the Rlscreen container as a JPEG. Tab
 * buttons call hideView and then open one panel, and the list adapters report picks back through
 * the callback interfaces this class implements. Three bitmaps are shared: mainBitmap is the
 * unfiltered source, filterBitmap is the last filtered or flipped version shown, and backBitmap is
 * the unblurred background that every blur is computed from. The fragment holding the background
 * view exists only once setimage has run, 700 ms after onCreate, and the lists are filled by
 * SetUpListsTask after onCreate returns.
 */
package com.tiktok.photoeditor.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.bumptech.glide.Glide;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.tiktok.photoeditor.AdmobGeneral;
import com.tiktok.photoeditor.MyApp;
import com.tiktok.photoeditor.R;
import com.tiktok.photoeditor.clgAdapter.BackgroundAdapter;
import com.tiktok.photoeditor.clgAdapter.ColorAdapter;
import com.tiktok.photoeditor.model.Drawables;
import com.tiktok.photoeditor.model.FilterModel;
import com.tiktok.photoeditor.model.FrameModel;
import com.tiktok.photoeditor.photoAdapter.FilterAdapter;
import com.tiktok.photoeditor.photoAdapter.FrameBackgroundAdapter;
import com.tiktok.photoeditor.photoAdapter.HorizontalBorderRecyclerAdapter;
import com.tiktok.photoeditor.photoAdapter.HorizontalRecyclerAdapter;
import com.tiktok.photoeditor.photoAdapter.HorizontalShadowRecyclerAdapter;
import com.tiktok.photoeditor.photoAdapter.HorizontalcolorRecyclerAdapter;
import com.tiktok.photoeditor.photoAdapter.StickerAdapter;
import com.tiktok.photoeditor.photoAdapter.TextureAdapter;
import com.tiktok.photoeditor.styleImage.StyleImageView;
import com.tiktok.photoeditor.utils.Constant;
import com.tiktok.photoeditor.utils.CustomTextView;
import com.tiktok.photoeditor.utils.DottedSeekbar;
import com.tiktok.photoeditor.utils.MultiTouchListener;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements each adapter's callback interface so that the adapters built in setUpLists and in the
 * click handlers can pass a picked position or drawable back here. Most callbacks use that
 * position to index a list or Constant.COLORS, so it must be the same collection the adapter was
 * built over.
 */
public class PhotoEditorActivity extends AppCompatActivity implements FilterAdapter.FilterCallBack, ColorAdapter.AdapterCallback, BackgroundAdapter.AdapterBackgroundCallback, HorizontalRecyclerAdapter.AdapterCallback, HorizontalcolorRecyclerAdapter.AdapterCallback, HorizontalShadowRecyclerAdapter.AdapterCallback, HorizontalBorderRecyclerAdapter.AdapterCallback, StickerAdapter.AdapterstickerCallback, FrameBackgroundAdapter.FrameCallback, TextureAdapter.TextureCallback {


    @BindView(R.id.rlEffectMain)
    RelativeLayout rlEffectMain;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivDone)
    LinearLayout ivDone;
    @BindView(R.id.rvFilterLayout)
    RecyclerView rvFilterLayout;
    @BindView(R.id.ivBlur)
    MaterialRippleLayout ivBlur;
    @BindView(R.id.ivFilter)
    MaterialRippleLayout ivFilter;
    @BindView(R.id.ivTools)
    MaterialRippleLayout ivTools;
    @BindView(R.id.rvBlur)
    RelativeLayout rvBlur;
    @BindView(R.id.viewBlur)
    View viewBlur;
    @BindView(R.id.viewFilter)
    View viewFilter;
    @BindView(R.id.viewTools)
    View viewTools;
    /**
     * The photo view. Rotation and zoom change the view itself, and flips replace the bitmap it
     * shows. The brightness, contrast and saturation sliders call its chained setters, each
     * followed by updateStyle.
     */
    @BindView(R.id.ivMainImage)
    StyleImageView ivMainImage;
    @BindView(R.id.rvTools)
    LinearLayout rvTools;
    @BindView(R.id.rvSeekbarTool)
    RelativeLayout rvSeekbarTool;
    @BindView(R.id.ivLeftImage)
    ImageView ivLeftImage;
    @BindView(R.id.ivRightImage)
    ImageView ivRightImage;
    @BindView(R.id.ivHorizontalImage)
    ImageView ivHorizontalImage;
    @BindView(R.id.ivVerticalImage)
    ImageView ivVerticalImage;
    @BindView(R.id.opacitySeekbar)
    SeekBar opacitySeekbar;
    @BindView(R.id.brightnessSeekbar)
    SeekBar brightnessSeekbar;
    @BindView(R.id.contrastSeekbar)
    SeekBar contrastSeekbar;
    @BindView(R.id.saturationSeekbar)
    SeekBar saturationSeekbar;
    @BindView(R.id.zoomSeekbar)
    SeekBar zoomSeekbar;
    @BindView(R.id.ivOpacityImage)
    ImageView ivOpacityImage;
    @BindView(R.id.ivBrightnessImage)
    ImageView ivBrightnessImage;
    @BindView(R.id.ivContrastImage)
    ImageView ivContrastImage;
    @BindView(R.id.ivSaturationImage)
    ImageView ivSaturationImage;
    @BindView(R.id.ivZoom)
    ImageView ivZoom;
    @BindView(R.id.ivBackground)
    MaterialRippleLayout ivBackground;
    @BindView(R.id.rvBackgroundLayout)
    RelativeLayout rvBackgroundLayout;
    @BindView(R.id.rvBackgroundList)
    RecyclerView rvBackgroundList;
    @BindView(R.id.viewBackground)
    View viewBackground;
    @BindView(R.id.img_nobackground)
    ImageView img_nobackground;
    @BindView(R.id.img_pickimage)
    ImageView img_pickimage;
    @BindView(R.id.backgroundlistclose)
    RelativeLayout backgroundlistclose;
    @BindView(R.id.img_colorlist)
    ImageView img_colorlist;
    @BindView(R.id.rvColorList)
    RecyclerView rvColorList;
    @BindView(R.id.rlBackView)
    RelativeLayout rlBackView;
    @BindView(R.id.img_backgroundlist1)
    ImageView img_backgroundlist1;
    @BindView(R.id.img_backgroundlist2)
    ImageView img_backgroundlist2;
    @BindView(R.id.img_backgroundlist3)
    ImageView img_backgroundlist3;
    @BindView(R.id.img_backgroundlist4)
    ImageView img_backgroundlist4;

    @BindView(R.id.ivText)
    MaterialRippleLayout ivText;
    @BindView(R.id.ivTextClose)
    RelativeLayout ivTextClose;
    @BindView(R.id.edtname)
    EditText edtname;
    @BindView(R.id.ImgDone)
    RelativeLayout ImgDone;
    @BindView(R.id.addTextLayout)
    RelativeLayout addTextLayout;
    @BindView(R.id.txtText)
    LinearLayout txtText;
    @BindView(R.id.Tvcustomtext)
    CustomTextView Tvcustomtext;

    /**
     * The container that is drawn into a bitmap when saving, so its drawn content at that moment
     * is the saved image. setlayout sizes it to ivMainBackground.
     */
    @BindView(R.id.Rlscreen)
    RelativeLayout Rlscreen;
    @BindView(R.id.ImgColor)
    LinearLayout ImgColor;
    @BindView(R.id.Imgfont)
    LinearLayout Imgfont;
    @BindView(R.id.ImgShadow)
    LinearLayout ImgShadow;
    @BindView(R.id.ImgBorder)
    LinearLayout ImgBorder;
    @BindView(R.id.colorSeekbar)
    SeekBar colorSeekbar;
    @BindView(R.id.Rvcolorlist)
    RecyclerView Rvcolorlist;
    @BindView(R.id.Rlcolor)
    RelativeLayout Rlcolor;
    @BindView(R.id.RvFontlist)
    RecyclerView RvFontlist;
    @BindView(R.id.fontSeekbar)
    DottedSeekbar fontSeekbar;
    @BindView(R.id.Rlfont)
    RelativeLayout Rlfont;
    @BindView(R.id.RvShadowcolorlist)
    RecyclerView RvShadowcolorlist;
    @BindView(R.id.RlShadow)
    RelativeLayout RlShadow;
    @BindView(R.id.RlBorder)
    RelativeLayout RlBorder;
    @BindView(R.id.RvBordercolorlist)
    RecyclerView RvBordercolorlist;
    @BindView(R.id.imgclose)
    ImageView imgclose;
    @BindView(R.id.borderSeekbar)
    SeekBar borderSeekbar;
    @BindView(R.id.rvTextEditor)
    RelativeLayout rvTextEditor;

    /**
     * Assigned only in setimage, which runs 700 ms after onCreate. Every handler that loads into
     * fragment.imgBg needs it to be set by then.
     */
    FragmentImage fragment;

    /**
     * Filled by prepareFilterData. An item's index is also the filter type that ProcessingImage
     * passes to PhotoProcessing.filterPhoto.
     */
    ArrayList<FilterModel> filterItemList = new ArrayList<>();
    /**
     * Never reassigned. The background set buttons clear and refill this one instance in place
     * before building a new adapter over it.
     */
    ArrayList<Drawables> backgroundList = new ArrayList<>();
    /**
     * Holds asset paths of the form fonts/ plus the file name, built in setUpLists. onFontCallback
     * loads the typeface at the picked index.
     */
    ArrayList<String> fontStyleList = new ArrayList<>();

    /**
     * Base text color. The color slider keeps its red, green and blue and swaps only its alpha,
     * and a border width of zero strokes the text with this color.
     */
    private int color = Color.parseColor("#FF08E8");
    // Pairs of colors
    private int [] mColors = new int[]{0xFF000000, 0xFFFFFFFF};
    /**
     * The last color given to the text view, including any alpha from the color slider. Only
     * updateTextColor sets it.
     */
    int currentTextColor = 0xffffffff;
    /**
     * Radius passed to every addOuterShadow call in this class; nothing here changes it.
     */
    int shadowRadius=6;
    /**
     * x and y are set by fontSeekbar and passed with shadowRadius to every addOuterShadow call.
     * Because they are stored, the done button and a new shadow color rebuild the shadow with the
     * slider's last values.
     */
    int x = 0;
    int y = 0;
    /**
     * Color passed to addOuterShadow. Only the shadow color list changes it.
     */
    private int fontColor = Color.BLACK;
    /**
     * Stroke color for the text, set from the border color list. It is used whenever the border
     * width is above zero.
     */
    private int borderColor = Color.WHITE;
    /**
     * Stroke width for the text, equal to the borderSeekbar progress divided by 10. The starting
     * 1.5 matches a progress of 15.
     */
    float borderProgress=1.5f;


    @BindView(R.id.txtClose)
    ImageView txtClose;
    @BindView(R.id.viewText)
    View viewText;
    @BindView(R.id.rvTextLayout)
    RelativeLayout rvTextLayout;

    @BindView(R.id.blur_radius)
    SeekBar blur_radius;
    @BindView(R.id.sticker_view)
    StickerView stickerView;


    /**
     * The unfiltered source photo. It starts as the same object as MyApp's photobitmap, and flips
     * replace it with a mirrored copy. Every filter is computed from it, so filters never stack on
     * top of each other.
     */
    Bitmap mainBitmap;
    /**
     * The unblurred background at the photo's pixel size. Each blur is computed fresh from this
     * bitmap, so moving the blur slider twice never blurs an already blurred image.
     */
    Bitmap backBitmap;
    /**
     * The bitmap most recently shown after a filter or flip. Flips transform it together with
     * mainBitmap, so the view keeps its filter after mirroring.
     */
    Bitmap filterBitmap;
    @BindView(R.id.viewSticker)
    View viewSticker;
    @BindView(R.id.rvStickerLayout)
    RelativeLayout rvStickerLayout;
    @BindView(R.id.rvStickerList)
    RecyclerView rvStickerList;
    /**
     * Copy of the last picked text color; color is set from it.
     */
    int selectedcolor = Color.BLACK;
    /**
     * Sticker drawables decoded from the sticker asset folder. StickerAdapter hands one back
     * through onStickerCallback.
     */
    ArrayList<Drawable> stickerList = new ArrayList<>();
    @BindView(R.id.ivMainBackground)
    FrameLayout ivMainBackground;
    @BindView(R.id.ivFrameImage)
    ImageView ivFrameImage;
    @BindView(R.id.ivTexureImage)
    ImageView ivTexureImage;
    @BindView(R.id.rvFrameList)
    RecyclerView rvFrameList;
    /**
     * Kept as fields so that onFrameCall and onTextureCall can refresh the selection marks after a
     * pick.
     */
    FrameBackgroundAdapter frameAdapter;
    TextureAdapter textureAdapter;

    /**
     * Frame and texture items. setUpLists marks the first of each as selected, and the pick
     * handlers leave exactly one selected.
     */
    ArrayList<FrameModel> frameList = new ArrayList<>();
    ArrayList<FrameModel> textureList = new ArrayList<>();

    @BindView(R.id.ivSticker)
    MaterialRippleLayout ivSticker;
    @BindView(R.id.viewFrame)
    View viewFrame;
    @BindView(R.id.rvFrameLayout)
    RelativeLayout rvFrameLayout;
    @BindView(R.id.ivFrame)
    MaterialRippleLayout ivFrame;
    @BindView(R.id.rvTextureList)
    RecyclerView rvTextureList;
    @BindView(R.id.textureSeekbar)
    SeekBar textureSeekbar;
    @BindView(R.id.viewTexture)
    View viewTexture;
    @BindView(R.id.rvTextureLayout)
    RelativeLayout rvTextureLayout;
    @BindView(R.id.ivTexture)
    MaterialRippleLayout ivTexture;
    public static boolean isCrop = false;

    /**
     * Texture slider value, starting at 50. The alpha applied to the texture overlay is
     * textureProgress * 255 / 100, so 50 gives 127.
     */
    int textureProgress = 50;

    /**
     * Binds the views, takes the photo from MyApp, schedules setimage and wires every button and
     * slider. The lists are filled later by SetUpListsTask, and the background fragment appears
     * only after the 700 ms delay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        ButterKnife.bind(PhotoEditorActivity.this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locks the stickers before the capture. savefinalImage unlocks them only when
                // writing the file fails, because a successful save leaves this screen.
                stickerView.setLocked(true);
                // The bitmap takes Rlscreen's current laid-out size. Bitmap.createBitmap throws if
                // the width or height is 0, so this needs the container to have been laid out.
                Bitmap bitmap = Bitmap.createBitmap(Rlscreen.getWidth(), Rlscreen.getHeight(), Bitmap.Config.ARGB_8888);
                Rlscreen.draw(new Canvas(bitmap));
                savefinalImage(bitmap);
            }
        });

        // Both fields start as references to the app's photo; nothing is copied here.
        mainBitmap = MyApp.getInstance().photobitmap;
        filterBitmap = MyApp.getInstance().photobitmap;
        // Default background: a plain white bitmap with the photo's width and height, so that
        // later blurs and scaled backgrounds share one size.
        backBitmap = createImage(MyApp.getInstance().photobitmap.getWidth(), MyApp.getInstance().photobitmap.getHeight(), 0xffffffff);

        // setimage runs after a 700 ms delay rather than immediately, and fragment stays null
        // until it has run.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                setimage();
            }
        }, 700);

        ivMainImage.setOnTouchListener(new MultiTouchListener(false));
        Tvcustomtext.setText("Your Text Here");
        Tvcustomtext.setOnTouchListener(new MultiTouchListener(false));

        blur_radius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Glide's clearDiskCache must not run on the main thread, so it gets its own
                // thread. The blurred result below is loaded without waiting for that thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(PhotoEditorActivity.this).clearDiskCache();
                    }
                }).start();

                try {
                    // The blur is recomputed from the unblurred backBitmap, with the slider value
                    // as the radius. createBlurBitmap clamps the radius, so 0 becomes 0.1 and
                    // anything over 25 becomes 25. Any exception is printed and leaves the
                    // previous background shown.
                    float progress = seekBar.getProgress();
                    Glide.with(PhotoEditorActivity.this).load(createBlurBitmap(backBitmap, progress)).into(fragment.imgBg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });
        // Every tab button follows the same order: hideView closes all panels and indicators
        // first, then the button shows its own indicator, rlEffectMain and panel. This keeps only
        // one panel open at a time.
        ivBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideView();
                viewBlur.setVisibility(View.VISIBLE);
                rlEffectMain.setVisibility(View.VISIBLE);
                rvBlur.setVisibility(View.VISIBLE);
            }
        });
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideView();
                viewFilter.setVisibility(View.VISIBLE);
                rlEffectMain.setVisibility(View.VISIBLE);
                rvFilterLayout.setVisibility(View.VISIBLE);
            }
        });
        ivTools.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideView();
                rvTools.setVisibility(View.VISIBLE);
                rlEffectMain.setVisibility(View.VISIBLE);
                viewTools.setVisibility(View.VISIBLE);
            }
        });
        ivLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvSeekbarTool.setVisibility(View.GONE);
                // Changes only the view's rotation, in 90 degree steps, and the turns add up:
                // three right turns give 270. mainBitmap and filterBitmap keep their orientation.
                ivMainImage.setRotation(ivMainImage.getRotation() - 90);
            }
        });
        ivRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvSeekbarTool.setVisibility(View.GONE);
                ivMainImage.setRotation(ivMainImage.getRotation() + 90);
            }
        });

        ivHorizontalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rvSeekbarTool.setVisibility(View.GONE);
                Matrix matrix = new Matrix();
                // A -1 x scale mirrors the image left to right. Both bitmaps are replaced with
                // mirrored copies so the filtered image on screen and the filter source stay
                // aligned, and a later filter starts from the already mirrored source.
                matrix.preScale(-1, 1);

                filterBitmap = Bitmap.createBitmap(filterBitmap, 0, 0, filterBitmap.getWidth(), filterBitmap.getHeight(), matrix, true);
                mainBitmap = Bitmap.createBitmap(mainBitmap, 0, 0, mainBitmap.getWidth(), mainBitmap.getHeight(), matrix, true);
                Glide.with(PhotoEditorActivity.this).load(filterBitmap).into(ivMainImage);
            }
        });
        ivVerticalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rvSeekbarTool.setVisibility(View.GONE);
                Matrix matrix = new Matrix();
                // A -1 y scale mirrors the image top to bottom. It is applied to both bitmaps for
                // the same reason as the horizontal flip.
                matrix.preScale(1, -1);

                filterBitmap = Bitmap.createBitmap(filterBitmap, 0, 0, filterBitmap.getWidth(), filterBitmap.getHeight(), matrix, true);
                mainBitmap = Bitmap.createBitmap(mainBitmap, 0, 0, mainBitmap.getWidth(), mainBitmap.getHeight(), matrix, true);
                Glide.with(PhotoEditorActivity.this).load(filterBitmap).into(ivMainImage);
            }
        });
        ivOpacityImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each adjustment button opens the slider panel with only its own slider visible.
                // The other sliders are hidden, not reset, so their values stay applied.
                rvSeekbarTool.setVisibility(View.VISIBLE);
                opacitySeekbar.setVisibility(View.VISIBLE);
                brightnessSeekbar.setVisibility(View.GONE);
                contrastSeekbar.setVisibility(View.GONE);
                saturationSeekbar.setVisibility(View.GONE);
                zoomSeekbar.setVisibility(View.GONE);
            }
        });
        ivBrightnessImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvSeekbarTool.setVisibility(View.VISIBLE);
                opacitySeekbar.setVisibility(View.GONE);
                brightnessSeekbar.setVisibility(View.VISIBLE);
                contrastSeekbar.setVisibility(View.GONE);
                saturationSeekbar.setVisibility(View.GONE);
                zoomSeekbar.setVisibility(View.GONE);
            }
        });
        ivContrastImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvSeekbarTool.setVisibility(View.VISIBLE);
                opacitySeekbar.setVisibility(View.GONE);
                brightnessSeekbar.setVisibility(View.GONE);
                contrastSeekbar.setVisibility(View.VISIBLE);
                saturationSeekbar.setVisibility(View.GONE);
                zoomSeekbar.setVisibility(View.GONE);
            }
        });
        ivSaturationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvSeekbarTool.setVisibility(View.VISIBLE);
                opacitySeekbar.setVisibility(View.GONE);
                brightnessSeekbar.setVisibility(View.GONE);
                contrastSeekbar.setVisibility(View.GONE);
                saturationSeekbar.setVisibility(View.VISIBLE);
                zoomSeekbar.setVisibility(View.GONE);
            }
        });
        ivZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvSeekbarTool.setVisibility(View.VISIBLE);
                opacitySeekbar.setVisibility(View.GONE);
                brightnessSeekbar.setVisibility(View.GONE);
                contrastSeekbar.setVisibility(View.GONE);
                saturationSeekbar.setVisibility(View.GONE);
                zoomSeekbar.setVisibility(View.VISIBLE);
            }
        });


        // The progress is set before the listener is attached, so this starting value does not
        // call the listener. The image keeps its starting alpha until the slider moves.
        opacitySeekbar.setProgress(100);
        opacitySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                int transparency = seekBar.getProgress();
                // Maps 0..100 onto 0..255 in integer arithmetic: 100 gives 255 and 40 gives 102.
                ivMainImage.setAlpha(transparency * 255 / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        brightnessSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {
                    // The progress is shifted down by 255 before it reaches setBrightness, so a
                    // progress of 255 gives 0 and the starting 280 gives 25.
                    ivMainImage.setBrightness(i - 255).updateStyle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Unlike the other sliders, this one is set after its listener is attached. setProgress
        // calls the listener only when the value changes, so when it does change here,
        // setBrightness(25) is applied once at start.
        brightnessSeekbar.setProgress(280);

        // Set before the listener, so no contrast call happens here. The listener divides the
        // progress by 100, so 130 gives 1.3 once the slider moves.
        contrastSeekbar.setProgress(130);
        contrastSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                float contrast = (float) i / 100;
                ivMainImage.setContrast(contrast).updateStyle();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Also set before the listener, so this starting value applies no saturation by itself.
        saturationSeekbar.setProgress(115);
        saturationSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Each change first applies setMode(0) and then the progress divided by 100 as
                // saturation, so 115 gives 1.15. Both calls are followed by updateStyle.
                ivMainImage
                        .setMode(0)
                        .updateStyle();
                ivMainImage
                        .setSaturation((float) i / 100)
                        .updateStyle();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // With a max of 10, the scale runs from 1.0 at 0 to 2.0 at 10 in steps of 0.1, so 5 gives
        // 1.5. This scales the view, not the bitmap.
        zoomSeekbar.setMax(10);
        zoomSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                float scale = (float) i / 10 + 1;
                ivMainImage.setScaleX(scale);
                ivMainImage.setScaleY(scale);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        ivBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideView();
                rvBackgroundLayout.setVisibility(View.VISIBLE);
                rlEffectMain.setVisibility(View.VISIBLE);
                viewBackground.setVisibility(View.VISIBLE);
            }
        });
        img_pickimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // RxImagePicker emits the chosen Uri, and the bitmap is decoded through the
                // content resolver. It is then scaled to the app photo's exact width and height,
                // so a picked image of any shape is stretched to match. The result is shown
                // without blur, and errors are only printed.
                RxImagePicker.with(PhotoEditorActivity.this).requestImage(Sources.GALLERY).subscribe(new Consumer<Uri>() {
                    public void accept(Uri uri) throws Exception {
                        try {
                            backBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            backBitmap = Bitmap.createScaledBitmap(backBitmap, MyApp.getInstance().photobitmap.getWidth(), MyApp.getInstance().photobitmap.getHeight(), true);
                            Glide.with(PhotoEditorActivity.this).load(backBitmap).into(fragment.imgBg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        img_nobackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the background to plain white and shows it blurred by the current slider
                // value. backBitmap itself stays unblurred.
                float progress = blur_radius.getProgress();
                backBitmap = createImage(MyApp.getInstance().photobitmap.getWidth(), MyApp.getInstance().photobitmap.getHeight(), 0xffffffff);
                Glide.with(PhotoEditorActivity.this).load(createBlurBitmap(backBitmap, progress)).into(fragment.imgBg);

            }
        });
        img_colorlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets a new ColorAdapter over Constant.COLORS on each click, replacing the
                // previous adapter, and leaves only the color list visible.
                rlBackView.setVisibility(View.VISIBLE);
                rvColorList.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
                rvColorList.setHasFixedSize(true);
                ColorAdapter customadapter = new ColorAdapter(PhotoEditorActivity.this, Constant.COLORS);
                rvColorList.setAdapter(customadapter);
                rvBackgroundList.setVisibility(View.GONE);
                rvColorList.setVisibility(View.VISIBLE);
            }
        });
        img_backgroundlist1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlBackView.setVisibility(View.VISIBLE);
                // The shared backgroundList is cleared and refilled in place before a fresh
                // adapter is set, so later positions index the set of ten now on screen. The other
                // three set buttons repeat this with their own set.
                backgroundList.clear();
                backgroundList.addAll(backgroundListOne());
                BackgroundAdapter backgroundAdapter = new BackgroundAdapter(PhotoEditorActivity.this, backgroundList, "Background");
                rvBackgroundList.setAdapter(backgroundAdapter);
                rvColorList.setVisibility(View.GONE);
                rvBackgroundList.setVisibility(View.VISIBLE);
            }
        });

        img_backgroundlist2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlBackView.setVisibility(View.VISIBLE);
                backgroundList.clear();
                backgroundList.addAll(backgroundListTwo());
                BackgroundAdapter backgroundAdapter = new BackgroundAdapter(PhotoEditorActivity.this, backgroundList, "Background");
                rvBackgroundList.setAdapter(backgroundAdapter);
                rvColorList.setVisibility(View.GONE);
                rvBackgroundList.setVisibility(View.VISIBLE);
            }
        });

        img_backgroundlist3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlBackView.setVisibility(View.VISIBLE);
                backgroundList.clear();
                backgroundList.addAll(backgroundListThree());
                BackgroundAdapter backgroundAdapter = new BackgroundAdapter(PhotoEditorActivity.this, backgroundList, "Background");
                rvBackgroundList.setAdapter(backgroundAdapter);
                rvColorList.setVisibility(View.GONE);
                rvBackgroundList.setVisibility(View.VISIBLE);
            }
        });

        img_backgroundlist4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlBackView.setVisibility(View.VISIBLE);
                backgroundList.clear();
                backgroundList.addAll(backgroundListFour());
                BackgroundAdapter backgroundAdapter = new BackgroundAdapter(PhotoEditorActivity.this, backgroundList, "Background");
                rvBackgroundList.setAdapter(backgroundAdapter);
                rvColorList.setVisibility(View.GONE);
                rvBackgroundList.setVisibility(View.VISIBLE);
            }
        });

        backgroundlistclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlBackView.setVisibility(View.GONE);
            }
        });


        ivText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
                rvTextLayout.setVisibility(View.VISIBLE);
                viewText.setVisibility(View.VISIBLE);
                rlEffectMain.setVisibility(View.VISIBLE);
            }
        });

        ivSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideView();
                rvStickerLayout.setVisibility(View.VISIBLE);
                viewSticker.setVisibility(View.VISIBLE);
                rlEffectMain.setVisibility(View.VISIBLE);
            }
        });


        ivTextClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTextLayout.setVisibility(View.GONE);
            }
        });

        ImgDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the empty check, so it closes even when the input
                // is rejected.
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(edtname.getWindowToken(), 0);
                // Empty input keeps the entry panel open and shows a message. Otherwise the
                // caption text is set and its stroke and shadow are rebuilt from the stored
                // values, with existing shadows cleared before the one built from shadowRadius, x,
                // y and fontColor is added.
                if (edtname.getText().toString().equals("")) {
                    Toast.makeText(PhotoEditorActivity.this, "Please Enter Name", Toast.LENGTH_SHORT).show();
                } else {
                    addTextLayout.setVisibility(View.GONE);
                    Tvcustomtext.setVisibility(View.VISIBLE);
                    Tvcustomtext.setText(edtname.getText().toString());
                    Tvcustomtext.clearOuterShadows();
                    Tvcustomtext.setStroke(borderProgress, borderColor);
                    Tvcustomtext.addOuterShadow(shadowRadius, x, y, fontColor);

                }
            }
        });

        txtText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTextLayout.setVisibility(View.VISIBLE);
            }
        });

        ImgColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four formatting buttons open their sub-panel only while the caption view is
                // visible. Each one shows one of Rlcolor, Rlfont, RlShadow and RlBorder and hides
                // the other three.
                if (Tvcustomtext.getVisibility() == View.VISIBLE) {
                    rvTextEditor.setVisibility(View.VISIBLE);
                    Rlcolor.setVisibility(View.VISIBLE);
                    Rlfont.setVisibility(View.GONE);
                    RlShadow.setVisibility(View.GONE);
                    RlBorder.setVisibility(View.GONE);
                } else {
                    Toast.makeText(PhotoEditorActivity.this, "Please add text first", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImgBorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tvcustomtext.getVisibility() == View.VISIBLE) {
                    rvTextEditor.setVisibility(View.VISIBLE);
                    Rlcolor.setVisibility(View.GONE);
                    Rlfont.setVisibility(View.GONE);
                    RlShadow.setVisibility(View.GONE);
                    RlBorder.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(PhotoEditorActivity.this, "Please add text first", Toast.LENGTH_SHORT).show();
                }
            }
        });


        Imgfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tvcustomtext.getVisibility() == View.VISIBLE) {
                    rvTextEditor.setVisibility(View.VISIBLE);
                    Rlcolor.setVisibility(View.GONE);
                    Rlfont.setVisibility(View.VISIBLE);
                    RlShadow.setVisibility(View.GONE);
                    RlBorder.setVisibility(View.GONE);
                } else {
                    Toast.makeText(PhotoEditorActivity.this, "Please add text first", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImgShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tvcustomtext.getVisibility() == View.VISIBLE) {
                    rvTextEditor.setVisibility(View.VISIBLE);
                    Rlcolor.setVisibility(View.GONE);
                    Rlfont.setVisibility(View.GONE);
                    RlShadow.setVisibility(View.VISIBLE);
                    RlBorder.setVisibility(View.GONE);
                } else {
                    Toast.makeText(PhotoEditorActivity.this, "Please add text first", Toast.LENGTH_SHORT).show();
                }

            }
        });

        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvTextEditor.setVisibility(View.GONE);
            }
        });

        colorSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean arg2) {
                // Maps progress to alpha in reverse: 0 gives 255, 100 gives 0, and values in
                // between give 255 minus the scaled value. For example, 40 gives 255 - 102 = 153.
                if (progress == 100) {
                    setAlpha(0);
                } else if (progress == 0) {
                    setAlpha(255);
                } else {
                    setAlpha(255 - (int) (((float) progress / 100) * 255));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });
        fontSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // The slider value sets the two shadow numbers in four bands split at 10, 20 and
                // 30. Below 10, both equal i - 10, so 4 gives -6 and -6.
                if (i < 10) {
                    x = i - 10;
                    y = i - 10;
                    Tvcustomtext.setText(edtname.getText().toString());
                    Tvcustomtext.clearOuterShadows();
                    Tvcustomtext.addOuterShadow(shadowRadius, x, y, fontColor);
                } else {
                    // At exactly 10, 20 or 30, both numbers are 0.
                    if (i == 10 || i == 20 || i == 30) {
                        x = 0;
                        y = 0;
                        Tvcustomtext.setText(edtname.getText().toString());
                        Tvcustomtext.clearOuterShadows();
                        Tvcustomtext.addOuterShadow(shadowRadius, x, y, fontColor);
                    } else {
                        // Between 10 and 20 the two numbers have opposite signs, so 15 gives x =
                        // -5 and y = 5.
                        if (i < 20 && i > 10) {
                            x = 10 - i;
                            y = i - 10;
                            Tvcustomtext.setText(edtname.getText().toString());
                            Tvcustomtext.clearOuterShadows();
                            Tvcustomtext.addOuterShadow(shadowRadius, x, y, fontColor);
                        } else if (i < 30 && i > 20) {
                            // Between 20 and 30 the signs swap, so 25 gives x = 5 and y = -5.
                            x = i - 20;
                            y = 20 - i;
                            Tvcustomtext.setText(edtname.getText().toString());
                            Tvcustomtext.clearOuterShadows();
                            Tvcustomtext.addOuterShadow(shadowRadius, x, y, fontColor);
                        } else {
                            // Above 30, both equal i - 30, so 35 gives 5 and 5. Each branch
                            // rewrites the caption from edtname and rebuilds the shadow, and the
                            // values stay in x and y for later rebuilds.
                            x = i - 30;
                            y = i - 30;
                            Tvcustomtext.setText(edtname.getText().toString());
                            Tvcustomtext.clearOuterShadows();
                            Tvcustomtext.addOuterShadow(shadowRadius, x, y, fontColor);
                        }
                    }
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        borderSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Divides the progress by 10, so 15 gives 1.5 and 0 gives 0. At 0 the stroke is
                // set with the text color field color instead of borderColor.
                borderProgress = i / 10f;
                if (borderProgress == 0) {
                    Tvcustomtext.setText(edtname.getText().toString());
                    Tvcustomtext.setStroke(borderProgress, color);
                } else {
                    Tvcustomtext.setText(edtname.getText().toString());
                    Tvcustomtext.setStroke(borderProgress, borderColor);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        ivTexture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
                rvTextureLayout.setVisibility(View.VISIBLE);
                textureSeekbar.setVisibility(View.VISIBLE);
                rlEffectMain.setVisibility(View.VISIBLE);
                viewTexture.setVisibility(View.VISIBLE);
            }
        });
        ivFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
                rvFrameLayout.setVisibility(View.VISIBLE);
                rlEffectMain.setVisibility(View.VISIBLE);
                viewFrame.setVisibility(View.VISIBLE);
            }
        });

        textureSeekbar.setProgress(textureProgress);
        textureSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textureProgress = seekBar.getProgress();
                // Stored in the field so that onTextureCall can apply the same strength to the
                // next texture chosen.
                ivTexureImage.setAlpha(textureProgress * 255 / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Runs after onCreate returns. Every list adapter, including the filterAdapter that
        // filterItemCall uses, is absent until then.
        new SetUpListsTask().execute();
    }

    /**
     * Called from SetUpListsTask.onPostExecute. It fills the font, sticker, frame and texture lists
     * from the asset folders of the same names and attaches an adapter to each list. An
     * IOException while listing a folder skips the rest of that folder only.
     */
    public void setUpLists() {

        AssetManager assetManager = getAssets();
        try {
            String[] strings = assetManager.list("fonts");
            InputStream open;
            for (int i = 0; i < strings.length; i++) {
                // Each font file is opened and closed only to check that it can be read. Only its
                // asset path is kept, and the typeface is built later in onFontCallback.
                open = getAssets().open("fonts/" + strings[i]);
                fontStyleList.add("fonts/" + strings[i]);
                open.close();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // The filter adapter is attached while filterItemList is still empty. prepareFilterData
        // then fills the list and notifies the adapter, which requires filterAdapter to be
        // assigned first.
        filterAdapter = new FilterAdapter(filterItemList, PhotoEditorActivity.this, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        rvFilterLayout.setLayoutManager(mLayoutManager);
        rvFilterLayout.setItemAnimator(new DefaultItemAnimator());
        rvFilterLayout.setAdapter(filterAdapter);
        prepareFilterData();

        rvBackgroundList.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rvBackgroundList.setHasFixedSize(true);
        // Starts the shared background list with the first set of ten drawables.
        backgroundList.addAll(backgroundListOne());
        BackgroundAdapter customadapter = new BackgroundAdapter(PhotoEditorActivity.this, backgroundList, "Background");
        rvBackgroundList.setAdapter(customadapter);

        RvFontlist.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        RvFontlist.setHasFixedSize(true);
        // The font adapter receives the font paths plus the caption's current text, which at this
        // point is the placeholder set in onCreate.
        HorizontalRecyclerAdapter mAdapter = new HorizontalRecyclerAdapter(PhotoEditorActivity.this, fontStyleList, Tvcustomtext.getText().toString());
        RvFontlist.setAdapter(mAdapter);

        Rvcolorlist.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        Rvcolorlist.setHasFixedSize(true);
        // The text color, shadow color and border color lists are all built over the same
        // Constant.COLORS array, so each callback's position indexes that array.
        HorizontalcolorRecyclerAdapter mAdapter1 = new HorizontalcolorRecyclerAdapter(PhotoEditorActivity.this, Constant.COLORS);
        Rvcolorlist.setAdapter(mAdapter1);

        RvShadowcolorlist.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        RvShadowcolorlist.setHasFixedSize(true);
        HorizontalShadowRecyclerAdapter mAdapter2 = new HorizontalShadowRecyclerAdapter(PhotoEditorActivity.this, Constant.COLORS);
        RvShadowcolorlist.setAdapter(mAdapter2);

        RvBordercolorlist.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        RvBordercolorlist.setHasFixedSize(true);
        HorizontalBorderRecyclerAdapter mAdapter3 = new HorizontalBorderRecyclerAdapter(PhotoEditorActivity.this, Constant.COLORS);
        RvBordercolorlist.setAdapter(mAdapter3);


        try {
            String[] strings = assetManager.list("sticker");
            InputStream open;
            for (int i = 0; i < strings.length; i++) {
                open = getAssets().open("sticker/" + strings[i]);
                // Each sticker is decoded to a Drawable straight from its asset stream, which is
                // then closed. That decoded drawable is what onStickerCallback later wraps.
                Drawable d = Drawable.createFromStream(open, null);
                open.close();
                stickerList.add(d);
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        rvStickerList.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rvStickerList.setHasFixedSize(true);
        StickerAdapter stickerAdapter = new StickerAdapter(PhotoEditorActivity.this, stickerList);
        rvStickerList.setAdapter(stickerAdapter);

        try {
            String[] backlist = assetManager.list("frame_back");
            InputStream open;
            for (int i = 0; i < backlist.length; i++) {
                open = getAssets().open("frame_back/" + backlist[i]);
                Drawable d = Drawable.createFromStream(open, null);
                open.close();
                // Only the first frame starts selected, so the frame list shows a selection before
                // any pick; the texture loop below does the same.
                if (i == 0) {
                    frameList.add(new FrameModel(d, true));
                } else {
                    frameList.add(new FrameModel(d, false));
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        rvFrameList.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rvFrameList.setHasFixedSize(true);
        frameAdapter = new FrameBackgroundAdapter(PhotoEditorActivity.this, frameList);
        rvFrameList.setAdapter(frameAdapter);


        try {
            String[] backlist = assetManager.list("texture");
            InputStream open;
            for (int i = 0; i < backlist.length; i++) {
                open = getAssets().open("texture/" + backlist[i]);
                Drawable d = Drawable.createFromStream(open, null);
                open.close();
                if (i == 0) {
                    textureList.add(new FrameModel(d, true));
                } else {
                    textureList.add(new FrameModel(d, false));
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        rvTextureList.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rvTextureList.setHasFixedSize(true);
        textureAdapter = new TextureAdapter(PhotoEditorActivity.this, textureList);
        rvTextureList.setAdapter(textureAdapter);

    }

    @Override
    public void onStickerCallback(Drawable drawable) {
        // Each pick adds a new sticker around the drawable, so choosing the same one twice places
        // two stickers.
        DrawableSticker drawableSticker = new DrawableSticker(drawable);
        stickerView.addSticker(drawableSticker);
    }

    @Override
    public void onFrameCall(int position) {
        // Marks only the picked item as selected and redraws the list, then loads that item's
        // image into the frame overlay. position must be within frameList.
        for (int i = 0; i < frameList.size(); i++) {
            if (position == i) {
                frameList.get(i).setSelected(true);
            } else {
                frameList.get(i).setSelected(false);
            }
        }
        frameAdapter.notifyDataSetChanged();
        Glide.with(PhotoEditorActivity.this).load(frameList.get(position).getImage()).into(ivFrameImage);
    }

    @Override
    public void onTextureCall(int position) {
        for (int i = 0; i < textureList.size(); i++) {
            if (position == i) {
                textureList.get(i).setSelected(true);
            } else {
                textureList.get(i).setSelected(false);
            }
        }
        textureAdapter.notifyDataSetChanged();
        Glide.with(PhotoEditorActivity.this).load(textureList.get(position).getImage()).into(ivTexureImage);

        // Reapplies the alpha from the stored slider value, so a newly chosen texture shows at the
        // strength already set.
        ivTexureImage.setAlpha(textureProgress * 255 / 100);


    }

    @Override
    public void onFontCallback(int position) {
        // The position indexes fontStyleList, whose entries are full asset paths, so
        // createFromAsset can load the font directly.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), fontStyleList.get(position));
        Tvcustomtext.setTypeface(typeFace);
    }

    @Override
    public void oncolorCallback(int position) {
        // Removes any shader first so that the plain color is what draws.
        Tvcustomtext.getPaint().setShader(null);
        //Set color to TextView
        Tvcustomtext.setTextColor(Constant.COLORS[position]);
        Tvcustomtext.invalidate();
        // The picked color becomes the new base color and the first gradient stop for the color
        // slider; the second stop stays white.
        selectedcolor = Constant.COLORS[position];
        color = selectedcolor;
        mColors[0] = color;
        // Resetting the slider to 0 means full opacity. The listener runs only if the value
        // actually changes, so the updateTextColor call below applies the color in either case.
        colorSeekbar.setProgress(0);
        // Set Seekbar Thumb color
        colorSeekbar.getThumb().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        updateTextColor(color);
        setGradients();


    }

    @Override
    public void onshadowColorCallback(int position) {
        // The position indexes Constant.COLORS. The shadow is rebuilt with the stored x, y and
        // shadowRadius, so only its color changes.
        fontColor = Constant.COLORS[position];
        Tvcustomtext.clearOuterShadows();
        Tvcustomtext.setText(edtname.getText().toString());
        Tvcustomtext.addOuterShadow(shadowRadius, x, y, fontColor);
    }

    @Override
    public void onborderCallback(int position) {
        // The new color is applied with the current width borderProgress, so the width slider's
        // setting is kept.
        borderColor = Constant.COLORS[position];
        Tvcustomtext.setText(edtname.getText().toString());
        Tvcustomtext.setStroke(borderProgress, borderColor);
    }

    /**
     * The slider's progress drawable must be a layer list whose first layer is a gradient shape,
     * or the casts throw. The gradient runs through mColors: the picked color, then white.
     */
    private void setGradients() {
        // Get Drable from progress by LayerDrawable
        LayerDrawable drawable = (LayerDrawable) colorSeekbar.getProgressDrawable();
        // First progress style
        GradientDrawable gradientDrawable = (GradientDrawable) drawable.getDrawable(0);
        // change color
        gradientDrawable.setColors(mColors);
        // Set drawable to progress
        colorSeekbar.setProgressDrawable(drawable);
    }


    /**
     * Keeps currentTextColor in step with what the text view shows.
     */
    private void updateTextColor(int textColor) {
        currentTextColor = textColor;
        Tvcustomtext.setTextColor(currentTextColor);
    }


    /**
     * Keeps the red, green and blue of the current text color and replaces only its alpha. The
     * result goes to the TextView through updateTextColor.
     */
    private void setAlpha(int alpha) {
        // For example, with color 0xFFFF08E8 and alpha 153, the result is 0x99FF08E8.
        int i = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        updateTextColor(i);
    }


    /**
     * Sets the background image. The position indexes the backgroundList field, which the four
     * list buttons clear and refill. The chosen drawable is scaled to the photo's size.
     */
    @Override
    public void onBackgroundCallback(int position, String name) {
        // decodeResource produces the drawable's bitmap, which is then scaled to the photo's width
        // and height. It is shown unblurred, whatever value the blur slider holds.
        backBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), backgroundList.get(position).image), MyApp.getInstance().photobitmap.getWidth(), MyApp.getInstance().photobitmap.getHeight(), true);
        Glide.with(PhotoEditorActivity.this).load(backBitmap).into(fragment.imgBg);
    }

    @Override
    public void oncolorBackgroundCallback(int position) {
        // A solid bitmap in the picked Constant.COLORS entry, at the photo's size, replaces the
        // background. Like the other picks, it is shown without blur.
        backBitmap = createImage(MyApp.getInstance().photobitmap.getWidth(), MyApp.getInstance().photobitmap.getHeight(), Constant.COLORS[position]);
        Glide.with(PhotoEditorActivity.this).load(backBitmap).into(fragment.imgBg);
    }


    /**
     * Returns a new ARGB_8888 bitmap filled with one color; it is used for the white default and
     * for solid backgrounds. A width or height of 0 makes Bitmap.createBitmap throw.
     */
    public static Bitmap createImage(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(0F, 0F, width, height, paint);
        return bitmap;
    }

    /**
     * Stretches Rlscreen to fill its parent and centers it. Then it puts a new FragmentImage into
     * ivMainBackground and stores that fragment in the field.
     */
    void setimage() {
        try {

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            Rlscreen.setLayoutParams(params);

            fragment = new FragmentImage();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.ivMainBackground, fragment);
            // commitAllowingStateLoss lets the commit go through even if the activity's state was
            // saved during the delay. The cost is that the transaction can be lost when that state
            // is restored.
            fragmentTransaction.commitAllowingStateLoss();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes Rlscreen and both overlays to ivMainBackground's measured size, so it needs that view
     * to have been measured. It then loads the source photo and the background blurred at radius
     * 15, which also requires fragment to be set.
     */
    public void setlayout(int ww, int hh) {


        Rlscreen.requestLayout();
        Rlscreen.getLayoutParams().width = ivMainBackground.getMeasuredWidth();
        Rlscreen.getLayoutParams().height = ivMainBackground.getMeasuredHeight();

        ivFrameImage.requestLayout();
        ivFrameImage.getLayoutParams().width = ivMainBackground.getMeasuredWidth();
        ivFrameImage.getLayoutParams().height = ivMainBackground.getMeasuredHeight();

        ivTexureImage.requestLayout();
        ivTexureImage.getLayoutParams().width = ivMainBackground.getMeasuredWidth();
        ivTexureImage.getLayoutParams().height = ivMainBackground.getMeasuredHeight();

        Glide.with(PhotoEditorActivity.this).load(mainBitmap).into(ivMainImage);
        // The first blur uses a radius of 15, regardless of where the blur slider sits.
        Glide.with(PhotoEditorActivity.this).load(createBlurBitmap(backBitmap, 15)).into(fragment.imgBg);


    }

    /**
     * Blurs with RenderScript's intrinsic Gaussian blur into a new bitmap of the same size.
     * sentBitmap itself is left unchanged.
     */
    private Bitmap createBlurBitmap(Bitmap sentBitmap, float radius) {

        // The intrinsic blur accepts only radii above 0 and up to 25, so the radius is clamped: 0
        // or less becomes 0.1, and 40 becomes 25.
        if (radius <= 0) {
            radius = 0.1f;
        } else if (radius > 25) {
            radius = 25.0f;
        }
        Bitmap bitmap = Bitmap.createBitmap(sentBitmap.getWidth(), sentBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        RenderScript rs = RenderScript.create(PhotoEditorActivity.this);

        Allocation input = Allocation.createFromBitmap(rs, sentBitmap);
        Allocation output = Allocation.createFromBitmap(rs, bitmap);

        // U8_4 means four 8-bit channels per pixel, the same layout as an ARGB_8888 bitmap.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        script.setRadius(radius);
        script.forEach(output);
        output.copyTo(bitmap);
        // A RenderScript context is created on every call and destroyed here, after the result has
        // been copied out.
        rs.destroy();

        return bitmap;
    }


    /**
     * Hides every panel, tab indicator and slider panel, plus the text editor. Callers then show
     * what they need, and onBackPressed uses it to close an open tool.
     */
    public void hideView() {
        viewBlur.setVisibility(View.GONE);
        rvBlur.setVisibility(View.GONE);
        viewFilter.setVisibility(View.GONE);
        rvFilterLayout.setVisibility(View.GONE);
        rvTools.setVisibility(View.GONE);
        viewTools.setVisibility(View.GONE);
        rvSeekbarTool.setVisibility(View.GONE);
        rlEffectMain.setVisibility(View.GONE);
        rvBackgroundLayout.setVisibility(View.GONE);
        viewBackground.setVisibility(View.GONE);
        rlBackView.setVisibility(View.GONE);
        rvStickerLayout.setVisibility(View.GONE);
        viewSticker.setVisibility(View.GONE);
        rvTextLayout.setVisibility(View.GONE);
        viewText.setVisibility(View.GONE);
        rvTextureLayout.setVisibility(View.GONE);
        viewTexture.setVisibility(View.GONE);
        rvFrameLayout.setVisibility(View.GONE);
        viewFrame.setVisibility(View.GONE);
        textureSeekbar.setVisibility(View.GONE);
        rvTextEditor.setVisibility(View.GONE);
    }

    /**
     * Each of the four set builders returns a new list of ten drawable resources, with only the
     * first marked as selected.
     */
    public ArrayList<Drawables> backgroundListOne() {
        ArrayList<Drawables> backgroundList = new ArrayList<>();
        backgroundList.add(new Drawables(R.drawable.p1));
        backgroundList.add(new Drawables(R.drawable.p2));
        backgroundList.add(new Drawables(R.drawable.p3));
        backgroundList.add(new Drawables(R.drawable.p4));
        backgroundList.add(new Drawables(R.drawable.p5));
        backgroundList.add(new Drawables(R.drawable.p6));
        backgroundList.add(new Drawables(R.drawable.p7));
        backgroundList.add(new Drawables(R.drawable.p8));
        backgroundList.add(new Drawables(R.drawable.p9));
        backgroundList.add(new Drawables(R.drawable.p10));
        backgroundList.get(0).setSelected(true);

        return backgroundList;
    }

    public ArrayList<Drawables> backgroundListTwo() {
        ArrayList<Drawables> backgroundList = new ArrayList<>();
        backgroundList.add(new Drawables(R.drawable.p11));
        backgroundList.add(new Drawables(R.drawable.p12));
        backgroundList.add(new Drawables(R.drawable.p13));
        backgroundList.add(new Drawables(R.drawable.p14));
        backgroundList.add(new Drawables(R.drawable.p15));
        backgroundList.add(new Drawables(R.drawable.p16));
        backgroundList.add(new Drawables(R.drawable.p17));
        backgroundList.add(new Drawables(R.drawable.p18));
        backgroundList.add(new Drawables(R.drawable.p19));
        backgroundList.add(new Drawables(R.drawable.p20));
        backgroundList.get(0).setSelected(true);

        return backgroundList;
    }

    public ArrayList<Drawables> backgroundListThree() {
        ArrayList<Drawables> backgroundList = new ArrayList<>();
        backgroundList.add(new Drawables(R.drawable.p21));
        backgroundList.add(new Drawables(R.drawable.p22));
        backgroundList.add(new Drawables(R.drawable.p23));
        backgroundList.add(new Drawables(R.drawable.p24));
        backgroundList.add(new Drawables(R.drawable.p25));
        backgroundList.add(new Drawables(R.drawable.p26));
        backgroundList.add(new Drawables(R.drawable.p27));
        backgroundList.add(new Drawables(R.drawable.p28));
        backgroundList.add(new Drawables(R.drawable.p29));
        backgroundList.add(new Drawables(R.drawable.p30));
        backgroundList.get(0).setSelected(true);

        return backgroundList;
    }

    public ArrayList<Drawables> backgroundListFour() {
        ArrayList<Drawables> backgroundList = new ArrayList<>();
        backgroundList.add(new Drawables(R.drawable.p31));
        backgroundList.add(new Drawables(R.drawable.p32));
        backgroundList.add(new Drawables(R.drawable.p33));
        backgroundList.add(new Drawables(R.drawable.p34));
        backgroundList.add(new Drawables(R.drawable.p35));
        backgroundList.add(new Drawables(R.drawable.p36));
        backgroundList.add(new Drawables(R.drawable.p37));
        backgroundList.add(new Drawables(R.drawable.p38));
        backgroundList.add(new Drawables(R.drawable.p39));
        backgroundList.add(new Drawables(R.drawable.p40));
        backgroundList.get(0).setSelected(true);

        return backgroundList;
    }


    @Override
    public void filterItemCall(int position) {
        // Marks only the picked filter as selected. It then either restores the unfiltered photo
        // for position 0 or filters mainBitmap in the background.
        for (int i = 0; i < filterItemList.size(); i++) {
            if (position == i) {
                filterItemList.get(i).setSelect(true);
            } else {
                filterItemList.get(i).setSelect(false);
            }
        }
        filterAdapter.notifyDataSetChanged();
        if (position == 0) {
            // Position 0 shows mainBitmap and makes it the current filterBitmap. This drops any
            // filter but keeps any flips.
            Glide.with(PhotoEditorActivity.this).load(mainBitmap).into(ivMainImage);
            Matrix matrix = new Matrix();
            // An identity scale, so the new bitmap has mainBitmap's pixels unchanged.
            matrix.preScale(1, 1);

            mainBitmap = Bitmap.createBitmap(mainBitmap, 0, 0, mainBitmap.getWidth(), mainBitmap.getHeight(), matrix, true);

            filterBitmap = mainBitmap;

        } else {

            Matrix matrix = new Matrix();
            matrix.preScale(1, 1);

            mainBitmap = Bitmap.createBitmap(mainBitmap, 0, 0, mainBitmap.getWidth(), mainBitmap.getHeight(), matrix, true);

            try {
                // The position is passed as the filter type. ProcessingImage shows a dialog while
                // it works and replaces filterBitmap with the result.
                new ProcessingImage().execute(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Runs one filter off the main thread. It copies mainBitmap, filters the copy with
     * PhotoProcessing.filterPhoto, and on completion shows the result in ivMainImage, with a
     * loading dialog open for the whole run.
     */
    private class ProcessingImage extends AsyncTask<Integer, Void, Bitmap> {
        private Bitmap srcBitmap;
        private Dialog dialog;

        @Override
        protected Bitmap doInBackground(Integer... p) {

            int type = p[0];
            if (srcBitmap != null && !srcBitmap.isRecycled()) {
                srcBitmap.recycle();
            }
            // Works on a mutable ARGB_8888 copy, so a filter never changes mainBitmap.
            srcBitmap = Bitmap.createBitmap(mainBitmap.copy(Bitmap.Config.ARGB_8888, true));
            return PhotoProcessing.filterPhoto(srcBitmap, type);

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // The dialog is dismissed on cancellation as well as on completion.
            dialog.dismiss();

        }

        @Override
        protected void onCancelled(Bitmap s) {
            super.onCancelled(s);
            dialog.dismiss();

        }

        @Override
        protected void onPostExecute(Bitmap image) {
            super.onPostExecute(image);
            dialog.dismiss();


            // A null result leaves the current image on screen.
            if (image == null) {
                return;
            } else {
                // The previously displayed filtered bitmap is recycled before being replaced, so
                // only one filtered bitmap is held at a time; mainBitmap and the app's photo are kept.
                if (filterBitmap != null && filterBitmap != mainBitmap && filterBitmap != MyApp.getInstance().photobitmap && !filterBitmap.isRecycled()) {
                    filterBitmap.recycle();
                }
                filterBitmap = image;
                Glide.with(PhotoEditorActivity.this).load(filterBitmap).into(ivMainImage);

            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The user cannot cancel this dialog; it closes only when the task finishes or is
            // cancelled.
            dialog = getLoadingDialog(PhotoEditorActivity.this, "Loading..", false);
            dialog.show();

        }

    }

    /**
     * Builds a ProgressDialog with the given message and cancel flag but does not show it; callers
     * call show themselves.
     */
    public static Dialog getLoadingDialog(Context context, String msg, boolean cancel) {

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(cancel);
        progressDialog.setMessage(msg);
        return progressDialog;

    }


    //*****************************************************************Filter********************************************************************************************
    FilterAdapter filterAdapter;

    /**
     * Adds thirteen filters in a fixed order, where each index is the filter type, with Original
     * at index 0 marked selected. The display names are shown exactly as written.
     */
    private void prepareFilterData() {
        filterItemList.add(new FilterModel(R.drawable.originl, "Orignal", true));

        filterItemList.add(new FilterModel(R.drawable.soft, "Soft", false));

        filterItemList.add(new FilterModel(R.drawable.black, "Black", false));

        filterItemList.add(new FilterModel(R.drawable.classic, "Classic", false));

        filterItemList.add(new FilterModel(R.drawable.gorgeous, "Gorgeous", false));

        filterItemList.add(new FilterModel(R.drawable.retro, "Retro", false));

        filterItemList.add(new FilterModel(R.drawable.grace, "Grace", false));

        filterItemList.add(new FilterModel(R.drawable.film, "Film", false));

        filterItemList.add(new FilterModel(R.drawable.memory, "Memory", false));

        filterItemList.add(new FilterModel(R.drawable.yogurt, "Yogurt", false));

        filterItemList.add(new FilterModel(R.drawable.feeting, "Fleeting", false));

        filterItemList.add(new FilterModel(R.drawable.shine, "Shine", false));

        filterItemList.add(new FilterModel(R.drawable.mosaic, "Mosaic", false));


        // filterAdapter is already attached in setUpLists, so this refresh displays the new items.
        filterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {

        // Closes one layer per press, in this order: text entry, text editor, background picker,
        // adjustment slider, then any open tool panel. Only when none of these is open does it ask
        // whether to discard.
        if (addTextLayout.getVisibility() == View.VISIBLE) {
            addTextLayout.setVisibility(View.GONE);
        } else {
            if (rvTextEditor.getVisibility() == View.VISIBLE) {
                rvTextEditor.setVisibility(View.GONE);
            } else {
                if (rlBackView.getVisibility() == View.VISIBLE) {
                    rlBackView.setVisibility(View.GONE);
                } else {
                    if (rvSeekbarTool.getVisibility() == View.VISIBLE) {
                        rvSeekbarTool.setVisibility(View.GONE);
                    } else {
                        if (rlEffectMain.getVisibility() == View.VISIBLE) {
                            hideView();
                        } else {
                            ExitDialog();
                        }
                    }
                }
            }
        }
    }


    private void savefinalImage(Bitmap bitmap) {
        // The file goes into a folder named after the app at the root of external storage. mkdirs
        // does nothing if that folder already exists.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + getString(R.string.app_name));
        myDir.mkdirs();
        // The name has one-second resolution, so two saves in the same second share a name and the
        // older file is deleted first.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fname = "PhotoEditor_" + timeStamp + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists()) {
            file.delete();
        }
        // try-with-resources closes the stream. JPEG at quality 100 still stores no alpha channel.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the stickers are unlocked and the screen stays open, so the user can keep
            // editing and try again.
            stickerView.setLocked(false);
            Toast.makeText(PhotoEditorActivity.this, "Could not save the image", Toast.LENGTH_SHORT).show();
            return;
        }

        // The media scan broadcast lets the gallery list the new file, and MyApp.file passes the
        // file on to the output screen.
        refreshGallery(file.getAbsolutePath(), PhotoEditorActivity.this);
        MyApp.getInstance().file = file;
        // The output screen opens only from the interstitial callback. finishAffinity then closes
        // this task's activities, with finish as the fallback if it throws.
        AdmobGeneral.getInstance().displayAdmobInterstitial(PhotoEditorActivity.this, new AdmobGeneral.AdmobCallback() {
            @Override
            public void callbackCall() {
                Intent intent = new Intent(PhotoEditorActivity.this, ActivityOutput.class);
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

    private static void refreshGallery(String filename, Context context) {
        // ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri asks the media scanner to index that
        // single file.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(filename));
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Shows a non-cancelable dialog with no title and a transparent window, built from the
     * exitdialog layout. The no button dismisses it and the yes button finishes this activity.
     */
    public void ExitDialog() {
        Dialog dialog = new Dialog(PhotoEditorActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exitdialog);
        dialog.setCancelable(false);

        RelativeLayout tv_no = dialog.findViewById(R.id.no);
        RelativeLayout tv_yes = dialog.findViewById(R.id.yes);
        TextView textView = dialog.findViewById(R.id.txt);
        textView.setText("Are you sure you want to discard?");
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    /**
     * Adds nothing beyond the default resume behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Runs setUpLists() from onPostExecute, on the main thread, as it sets up the lists' views. The
     * other overrides do nothing.
     */
    private class SetUpListsTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... string) {
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            setUpLists();
        }

    }

}
