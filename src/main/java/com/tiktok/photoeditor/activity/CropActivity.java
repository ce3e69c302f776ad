/*
 * Lets the user crop the photo at MyApp's uri before handing it to an editor screen. onCreate
 * wires the views, loads the image into the crop panel and fills a horizontal list of aspect-ratio
 * presets. Tapping a preset makes it the only selected one and reconfigures the crop panel. Apply
 * runs the crop through an RxJava Single while a loading dialog shows, stores the result in
 * MyApp.photobitmap and opens the drip, spiral or general editor according to MyApp.effectName.
 * The adapter reads cropItemList by reference, so changes to that list show after
 * notifyDataSetChanged.
 */
package com.tiktok.photoeditor.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.tiktok.photoeditor.AdmobGeneral;
import com.tiktok.photoeditor.MyApp;
import com.tiktok.photoeditor.R;
import com.tiktok.photoeditor.model.AspectRatio;
import com.tiktok.photoeditor.model.CropModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class CropActivity extends AppCompatActivity {


    /**
     * These bound fields stay null until ButterKnife.bind runs in onCreate. They cannot be private
     * because the binding class assigns them directly.
     */
    @BindView(R.id.ivApply)
    LinearLayout ivApply;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.crop_panel)
    CropImageView cropPanel;
    @BindView(R.id.rvCropView)
    RecyclerView rvCropView;
    /**
     * Presets in display order. The same list object is given to CropAdapter, and the click
     * handler relies on positions 0 and 1 being FREE and ORIGINAL.
     */
    ArrayList<CropModel> cropItemList = new ArrayList<>();
    CropAdapter mAdapter;
    private Dialog loadingDialog;
    /**
     * Holds the crop subscription, so onStop can cancel a crop that is still running and onDestroy
     * can dispose of the container.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // Must run before any bound field below is touched, or those fields are still null.
        ButterKnife.bind(this);


        // Created once and reused by every apply. Passing false makes it non-cancelable, so the
        // user cannot close it while the crop runs.
        loadingDialog = getLoadingDialog(this, "Loading..", false);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        LinearLayout linearbanner = findViewById(R.id.admobBanner);
        AdmobGeneral.getInstance().loadAdmobbannerWithLoader(this, linearbanner);

        ivApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyCropImage();
            }
        });

        // The image loads asynchronously. The free-form mode set next matches the FREE preset that
        // prepareCropData marks as selected.
        cropPanel.setImageUriAsync(MyApp.getInstance().uri);
        cropPanel.setFixedAspectRatio(false);

        // The adapter must exist before prepareCropData runs, because that method calls
        // mAdapter.notifyDataSetChanged.
        mAdapter = new CropAdapter(cropItemList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
        rvCropView.setLayoutManager(mLayoutManager);
        rvCropView.setItemAnimator(new DefaultItemAnimator());
        rvCropView.setAdapter(mAdapter);

        prepareCropData();


    }


    /**
     * Builds a ProgressDialog but does not show it. The third argument goes to setCancelable and
     * decides whether the user can cancel the dialog.
     */
    public static Dialog getLoadingDialog(Context context, String loaderMessage, boolean isCanceledOnTouch) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(isCanceledOnTouch);
        dialog.setMessage(loaderMessage);


        return dialog;
    }


    /**
     * The crop is deferred until subscription. Both subscribeOn and observeOn use the main thread,
     * so getCroppedImage and both callbacks run on the UI thread. doOnSubscribe shows the loading
     * dialog before cropping starts, and doFinally hides it after success, error or disposal.
     */
    public void applyCropImage() {
        disposables.add(
                getCroppedBitmap()
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> loadingDialog.show())
                        .doFinally(loadingDialog::dismiss)
                        .subscribe(bitmap -> AdmobGeneral.getInstance().displayAdmobInterstitial(this, new AdmobGeneral.AdmobCallback() {
                            @Override
                            public void callbackCall() {
                                // The bitmap reaches the next screen through the MyApp singleton
                                // rather than the intent. effectName is matched
                                // case-insensitively, so "Drip" also opens
                                // DripPhotoEditorActivity.
                                MyApp.getInstance().photobitmap = bitmap;
                                Intent intent = null;
                                if (MyApp.getInstance().effectName.equalsIgnoreCase("drip")) {
                                    intent = new Intent(CropActivity.this, DripPhotoEditorActivity.class);
                                } else if (MyApp.getInstance().effectName.equalsIgnoreCase("spiral")) {
                                    intent = new Intent(CropActivity.this, SpiralEffectActivity.class);
                                } else if (MyApp.getInstance().effectName.equalsIgnoreCase("editor")) {
                                    intent = new Intent(CropActivity.this, PhotoEditorActivity.class);
                                }
                                startActivity(intent);
                                // Finishing removes the crop screen, so going back from the editor
                                // does not return here.
                                finish();

                            }
                        }), e -> {
                            // An exception thrown by getCroppedImage arrives here. A retry dialog
                            // with a transparent window background is shown; its tvTry button only
                            // dismisses it, which leaves the user on the crop screen to press
                            // apply again.
                            e.printStackTrace();
                            final Dialog dialog = new Dialog(this);
                            View mView = LayoutInflater.from(this).inflate(R.layout.try_again_dialog, null);
                            dialog.setContentView(mView);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            TextView tvTry = dialog.findViewById(R.id.tvTry);
                            tvTry.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            dialog.show();
                        })
        );
    }

    /**
     * fromCallable delays the crop until someone subscribes and turns an exception from
     * getCroppedImage into an onError signal.
     */
    private Single<Bitmap> getCroppedBitmap() {
        return Single.fromCallable(() -> cropPanel.getCroppedImage());
    }

    @Override
    public void onStop() {
        // clear cancels the pending crop but keeps the container usable, so a later apply can
        // still add its subscription.
        disposables.clear();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unlike clear, dispose also makes the container dispose any subscription added to it
        // afterwards.
        disposables.dispose();
        super.onDestroy();
    }


    /**
     * Builds fifteen presets in a fixed order, with FREE selected at first. The ratios of FREE
     * (0,0) and ORIGINAL (-1,-1) never reach the crop panel, because the click handler treats
     * positions 0 and 1 specially. Moving either entry would change what it does. Two entries are
     * labelled Post, and 9:16 and 16:9 each appear twice.
     */
    private void prepareCropData() {

        CropModel cropModel = new CropModel("FREE", R.drawable.free, R.drawable.free_press, new AspectRatio(0, 0), true);
        cropItemList.add(cropModel);

        cropModel = new CropModel("ORIGINAL", R.drawable.original, R.drawable.original_pres, new AspectRatio(-1, -1), false);
        cropItemList.add(cropModel);

        cropModel = new CropModel("Ins 1:1", R.drawable.ins1_1, R.drawable.ins1_1_press, new AspectRatio(1, 1), false);
        cropItemList.add(cropModel);

        cropModel = new CropModel("Ins 4:5", R.drawable.ins4_5, R.drawable.ins4_5_press, new AspectRatio(4, 5), false);
        cropItemList.add(cropModel);

        cropModel = new CropModel("Story", R.drawable.story, R.drawable.story_press, new AspectRatio(9, 16), false);
        cropItemList.add(cropModel);

        cropModel = new CropModel("5:4", R.drawable.c5_4, R.drawable.c5_4_press, new AspectRatio(5, 4), false);
        cropItemList.add(cropModel);

        cropModel = new CropModel("3:4", R.drawable.c3_4, R.drawable.c3_4_press, new AspectRatio(3, 4), false);
        cropItemList.add(cropModel);

        cropModel = new CropModel("4:3", R.drawable.c4_3, R.drawable.c4_3_press, new AspectRatio(4, 3), false);
        cropItemList.add(cropModel);

        cropModel = new CropModel("Post", R.drawable.post, R.drawable.post_press, new AspectRatio(2, 1), false);
        cropItemList.add(cropModel);

        cropModel = new CropModel("Cover", R.drawable.cover, R.drawable.cover_press, new AspectRatio(16, 9), false);
        cropItemList.add(cropModel);


        cropModel = new CropModel("Post", R.drawable.printrest_post, R.drawable.printrest_post_press, new AspectRatio(2, 3), false);
        cropItemList.add(cropModel);


        cropModel = new CropModel("3:2", R.drawable.c3_2, R.drawable.c3_2_press, new AspectRatio(3, 2), false);
        cropItemList.add(cropModel);

        cropModel = new CropModel("9:16", R.drawable.c9_16, R.drawable.c9_16_press, new AspectRatio(9, 16), false);
        cropItemList.add(cropModel);

        cropModel = new CropModel("16:9", R.drawable.c_16_9, R.drawable.c_16_9_press, new AspectRatio(16, 9), false);
        cropItemList.add(cropModel);

        cropModel = new CropModel("1:2", R.drawable.c1_2, R.drawable.c1_2_press, new AspectRatio(1, 2), false);
        cropItemList.add(cropModel);


        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows each preset as an icon plus a label. Selection state lives on the CropModel objects,
     * not in the adapter.
     */
    public class CropAdapter extends RecyclerView.Adapter<CropAdapter.MyViewHolder> {

        private List<CropModel> cropList;

        public CropAdapter(List<CropModel> cropList) {
            this.cropList = cropList;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tvSize;
            ImageView ivImage;

            public MyViewHolder(View view) {
                super(view);
                tvSize = view.findViewById(R.id.tvSize);
                ivImage = view.findViewById(R.id.ivImage);
            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.crop_list_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final CropModel cropModel = cropList.get(position);

            holder.tvSize.setText("" + cropModel.getSize());
            holder.ivImage.setImageResource(cropModel.getImage());
            // Both branches set the drawable and the text color because a recycled holder still
            // carries the previous item's look. Selected items get the pressed drawable and green
            // text; the rest get the normal drawable and white text.
            if (cropModel.isSelect()) {
                holder.ivImage.setImageResource(cropModel.getImageSelect());
                holder.tvSize.setTextColor(ContextCompat.getColor(CropActivity.this, R.color.colorGreen));
            } else {
                holder.ivImage.setImageResource(cropModel.getImage());
                holder.tvSize.setTextColor(ContextCompat.getColor(CropActivity.this, R.color.colorWhite));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Walks cropItemList, the same list the adapter holds, and leaves exactly one
                    // item selected.
                    for (int i = 0; i < cropItemList.size(); i++) {
                        if (i == position) {
                            cropItemList.get(i).setSelect(true);
                        } else {
                            cropItemList.get(i).setSelect(false);
                        }

                    }

                    // Example: tapping Ins 4:5 at position 3 selects it and calls
                    // setAspectRatio(4, 5). Tapping ORIGINAL uses the size of MyApp.photobitmap,
                    // so a 1080×1350 bitmap gives a 1080:1350 box. Tapping FREE releases the fixed
                    // ratio.
                    if (position == 0) {
                        cropPanel.setFixedAspectRatio(false);
                    } else if (position == 1) {
                        Bitmap bmp = MyApp.getInstance().photobitmap;
                        cropPanel.setAspectRatio(bmp.getWidth(), bmp.getHeight());
                    } else {
                        AspectRatio aspectRatio = cropModel.getAspectRatio();
                        cropPanel.setAspectRatio(aspectRatio.getAspectX(), aspectRatio.getAspectY());
                    }

                    // Rebinds every row, so the previously selected row returns to its normal icon
                    // and white text.
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return cropList.size();
        }
    }
}
