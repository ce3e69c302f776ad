/*
 * Shows the image file held in MyApp and lets the user share it, open it full screen, or pick an
 * effect and send it on to cropping. Every user action goes through
 * AdmobGeneral.displayAdmobInterstitial, and the real work runs inside the callback handed to it.
 * The file field, read once in onCreate, is shared by the display, the share branches and the
 * effect handlers, which turn it into a FileProvider content URI. Effect choices write the URI, a
 * decoded bitmap and the effect name back into MyApp before CropActivity starts.
 */
package com.tiktok.photoeditor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tiktok.photoeditor.AdmobGeneral;
import com.tiktok.photoeditor.MyApp;
import com.tiktok.photoeditor.R;

import java.io.File;

public class ActivityOutput extends AppCompatActivity  {

    @BindView(R.id.Imgoutput)
    ImageView Imgoutput;
    @BindView(R.id.Slshare)  ImageView Slshare;
    @BindView(R.id.Slwhtsup)
    ImageView Slwhtsup;
    @BindView(R.id.Slfb)
    ImageView Slfb;
    @BindView(R.id.Slinsta)
    ImageView Slinsta;
    /**
     * Taken from MyApp in onCreate; the display, every share branch and every effect handler build
     * their content URI from this one reference.
     */
    File file;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output);
        ButterKnife.bind(this);

        try {
            file = MyApp.getInstance().file;
            // Skipping both the disk and the memory cache makes Glide decode the file afresh on
            // each visit, even if the file was rewritten at the same path.
            Glide.with(ActivityOutput.this).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(Imgoutput);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Glide's clearDiskCache must not run on the main thread, so a separate short-lived thread
        // empties the disk cache without blocking the UI.
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(ActivityOutput.this).clearDiskCache();
            }
        });
        thread.start();


        FrameLayout frameLayout=findViewById(R.id.admobNativeLarge);
        // Hands the admobNativeLarge frame to AdmobGeneral's native loader.
        AdmobGeneral.getInstance().loadAdmobNativeWithLoader(ActivityOutput.this,frameLayout);

        // The back icon goes through onBackPressed, so it also ends on MyCreationActivity instead
        // of simply closing this screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The four share icons pass the codes 1 to 4 to sharefile, and share picks its branch by
        // that code: 1 opens a general chooser, while 2 to 4 each target one fixed app package.
        Slshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharefile("1");
            }
        });

        Slwhtsup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharefile("2");
            }
        });
        Slfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharefile("3");
            }
        });
        Slinsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharefile("4");
            }
        });

        // Tapping the image opens ImageViewActivity from the ad callback without finishing this
        // screen, so back returns here.
        Imgoutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdmobGeneral.getInstance().displayAdmobInterstitial(ActivityOutput.this, new AdmobGeneral.AdmobCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(ActivityOutput.this, ImageViewActivity.class);
                        startActivity(intent);
                    }
                });


            }
        });

        // Builds a fresh chooser dialog on every tap; its three options follow the same path and
        // differ only in the effectName they store.
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog=new Dialog(ActivityOutput.this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Android requires window features to be requested before content is set, so this
                // call must stay ahead of setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.choose_effect);
                TextView tvDrip=dialog.findViewById(R.id.tvDrip);
                TextView tvSpiral=dialog.findViewById(R.id.tvSpiral);
                TextView tvEditor=dialog.findViewById(R.id.tvEditor);
                ImageView ivClose=dialog.findViewById(R.id.ivClose);

                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                tvDrip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        // The effect name is stored before the ad is shown, so it is already set
                        // when the callback starts CropActivity.
                        MyApp.getInstance().effectName="drip";
                        // The content URI is built now, outside the callback, and captured by it;
                        // the authority is the package name plus ".provider", which must match a
                        // declared FileProvider.
                        Uri uri=FileProvider.getUriForFile(ActivityOutput.this,getPackageName()+".provider",file);
                        AdmobGeneral.getInstance().displayAdmobInterstitial(ActivityOutput.this, new AdmobGeneral.AdmobCallback() {
                            @Override
                            public void callbackCall() {
                                // MainActivity is started first and CropActivity on top of it, so
                                // leaving the crop screen returns to MainActivity while this
                                // screen finishes.
                                Intent intent=new Intent(ActivityOutput.this,MainActivity.class);
                                startActivity(intent);
                                try {
                                    MyApp.getInstance().uri=uri;

                                    // Decodes the whole image through the content resolver into
                                    // MyApp.photobitmap. If this throws, only the stack trace is
                                    // printed: MainActivity has already started, CropActivity has
                                    // not, and this activity is not finished.
                                    MyApp.getInstance().photobitmap=MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                    Intent cropIntent=new Intent(ActivityOutput.this,CropActivity.class);
                                    startActivity(cropIntent);
                                    ActivityOutput.this.finish();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                });

                // Same path as the drip option, storing spiral; the name is set before the dismiss
                // here, which changes nothing since both happen before the ad.
                tvSpiral.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyApp.getInstance().effectName="spiral";
                        dialog.dismiss();

                        Uri uri=FileProvider.getUriForFile(ActivityOutput.this,getPackageName()+".provider",file);
                        AdmobGeneral.getInstance().displayAdmobInterstitial(ActivityOutput.this, new AdmobGeneral.AdmobCallback() {
                            @Override
                            public void callbackCall() {
                                Intent intent=new Intent(ActivityOutput.this,MainActivity.class);
                                startActivity(intent);
                                try {
                                    MyApp.getInstance().uri=uri;
                                    MyApp.getInstance().photobitmap=MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                                    Intent cropIntent=new Intent(ActivityOutput.this,CropActivity.class);
                                    startActivity(cropIntent);
                                    ActivityOutput.this.finish();


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });

                // Same path again, storing editor as the effect name.
                tvEditor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyApp.getInstance().effectName="editor";
                        dialog.dismiss();

                        Uri uri=FileProvider.getUriForFile(ActivityOutput.this,getPackageName()+".provider",file);

                        AdmobGeneral.getInstance().displayAdmobInterstitial(ActivityOutput.this, new AdmobGeneral.AdmobCallback() {
                            @Override
                            public void callbackCall() {
                                Intent intent=new Intent(ActivityOutput.this,MainActivity.class);
                                startActivity(intent);

                                try {
                                    MyApp.getInstance().uri=uri;
                                    MyApp.getInstance().photobitmap=MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                    Intent cropintent=new Intent(ActivityOutput.this,CropActivity.class);
                                    startActivity(cropintent);
                                    ActivityOutput.this.finish();


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                });
                dialog.show();
            }
        });
    }


    /**
     * Runs one sharing action picked by the task code; any other code does nothing. Codes 1 to 4
     * build a content URI for file and send it as EXTRA_STREAM with a PNG type and the app's store
     * link, made from getPackageName, as EXTRA_TEXT. For example, sharefile("2") reaches this
     * method from the ad callback and restricts the intent to one package; if that app is missing,
     * startActivity throws ActivityNotFoundException, which is caught and shown as a toast.
     */
    void share(String task) {

        if (task.equals("1"))
        {
            // No package is set, so any app that accepts the share can be picked from the chooser;
            // unlike the targeted branches, a failure here shows no toast.
            try {
                Uri uri= FileProvider.getUriForFile(ActivityOutput.this,getPackageName()+".provider",file);

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/png");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivityForResult(Intent.createChooser(shareIntent, "Share File"), 33);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (task.equals("2"))
        {

            try {
                Uri uri=FileProvider.getUriForFile(ActivityOutput.this,getPackageName()+".provider",file);
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("image/png");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                // setPackage limits delivery to this one package, so an absent app makes
                // startActivity throw into the catch below.
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_STREAM,uri );
                startActivity(whatsappIntent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ActivityOutput.this, "Whatsapp App not found.Please intsall it", Toast.LENGTH_SHORT).show();

            }
        } else if (task.equals("3"))
        {
            try {

                Uri uri=FileProvider.getUriForFile(ActivityOutput.this,getPackageName()+".provider",file);

                Intent fbIntent = new Intent(Intent.ACTION_SEND);
                fbIntent.setType("image/png");
                fbIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                // Same targeted pattern as code 2, with a different package and toast text.
                fbIntent.setPackage("com.facebook.katana");
                fbIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(fbIntent);

            } catch (Exception e) {
                e.printStackTrace();

                Toast.makeText(ActivityOutput.this, "Facebook App not found.Please intsall it", Toast.LENGTH_SHORT).show();
            }
        } else if (task.equals("4"))
        {
            try {
                Uri uri = FileProvider.getUriForFile(ActivityOutput.this, getPackageName() + ".provider", file);

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    // Same targeted pattern again, with a third package and its own toast text.
                    intent.setPackage("com.instagram.android");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ActivityOutput.this, "Instagram App not found.Please intsall it", Toast.LENGTH_SHORT).show();
            }

        } else if (task.equals("7"))
        {

            try {
                Uri uri=FileProvider.getUriForFile(ActivityOutput.this,getPackageName()+".provider",file);

                // ACTION_ATTACH_DATA offers the image to apps that can use it, for example as a
                // wallpaper or contact photo, and the read-permission flag lets the chosen app
                // open the content URI.
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(uri, "image/jpg");
                intent.putExtra("mimeType", "image/jpg");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Set As"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Runs share only from inside the interstitial callback, so sharing happens only when
     * AdmobGeneral invokes that callback.
     */
    void sharefile(String task){
        AdmobGeneral.getInstance().displayAdmobInterstitial(ActivityOutput.this, new AdmobGeneral.AdmobCallback() {
            @Override
            public void callbackCall() {
                share(task);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity; MyCreationActivity is then started,
        // so back leads there rather than to whatever screen lay below.
        super.onBackPressed();

        startActivity(new Intent(ActivityOutput.this,MyCreationActivity.class));
        finish();
    }
}
