package com.tiktok.photoeditor.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tiktok.photoeditor.MyApp;
import com.tiktok.photoeditor.R;

/**
 * Shows the image file stored in MyApp full screen.
 */
public class ImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        ImageView ivImage = findViewById(R.id.ivImage);
        // Loaded as ActivityOutput loads it: the same path may hold a newly written image.
        try {
            Glide.with(ImageViewActivity.this).load(MyApp.getInstance().file).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(ivImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
