/*
 * Exit-confirmation screen that shows a native ad and a banner ad. Yes closes the whole task
 * through finishAffinity. No and the back key both show an interstitial and start MainActivity
 * from its callback.
 */
package com.tiktok.photoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tiktok.photoeditor.AdmobGeneral;
import com.tiktok.photoeditor.R;

public class ExitActivity extends AppCompatActivity {

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_exit);

        FrameLayout frameLayout = findViewById(R.id.admobNativeLarge);
        AdmobGeneral.getInstance().loadAdmobNativeWithLoader(this, frameLayout);

        LinearLayout linearbanner = findViewById(R.id.admobBanner);
        AdmobGeneral.getInstance().loadAdmobbannerWithLoader(this, linearbanner);

        TextView btnNo = findViewById(R.id.no);
        TextView btnYes = findViewById(R.id.yes);

        btnYes.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // finishAffinity finishes this activity and every activity below it in the current
                // task that shares its affinity.
                finishAffinity();

            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AdmobGeneral.getInstance().displayAdmobInterstitial(ExitActivity.this, new AdmobGeneral.AdmobCallback() {
                    @Override
                    public void callbackCall() {
                        // This screen is not finished after starting MainActivity, so it stays in
                        // the back stack beneath it.
                        Intent intent = new Intent(ExitActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });


    }

    /**
     * super.onBackPressed is never called, so the back key never closes this screen directly. It
     * takes the same path as the No button.
     */
    public void onBackPressed() {

        AdmobGeneral.getInstance().displayAdmobInterstitial(ExitActivity.this, new AdmobGeneral.AdmobCallback() {
            @Override
            public void callbackCall() {
                Intent intent = new Intent(ExitActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });


    }
}
