package com.tiktok.photoeditor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.tiktok.photoeditor.MyApp;
import com.tiktok.photoeditor.R;

import io.reactivex.functions.Consumer;

/**
 * Home screen: each entry stores its effect name in MyApp, picks a gallery photo and opens
 * CropActivity with it, as ActivityOutput's edit dialog does. Back opens ExitActivity.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The editors write to external storage and read gallery images.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        Button btnDrip = findViewById(R.id.btnDrip);
        Button btnSpiral = findViewById(R.id.btnSpiral);
        Button btnEditor = findViewById(R.id.btnEditor);

        btnDrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage("drip");
            }
        });
        btnSpiral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage("spiral");
            }
        });
        btnEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage("editor");
            }
        });
    }

    /**
     * CropActivity reads uri and photobitmap from MyApp, and picks the editor by effectName.
     */
    void pickImage(String effectName) {
        MyApp.getInstance().effectName = effectName;
        RxImagePicker.with(MainActivity.this).requestImage(Sources.GALLERY).subscribe(new Consumer<Uri>() {
            public void accept(Uri uri) throws Exception {
                try {
                    MyApp.getInstance().uri = uri;
                    MyApp.getInstance().photobitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    Intent intent = new Intent(MainActivity.this, CropActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // ExitActivity's "no" starts a new MainActivity, so this one is finished.
        startActivity(new Intent(MainActivity.this, ExitActivity.class));
        finish();
    }
}
