/*
 * Shows MyApp.photobitmap in an ImageView inside the drip editor. After layout, it reports the
 * view's measured height and width to the hosting DripPhotoEditorActivity through setlayout.
 */
package com.tiktok.photoeditor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tiktok.photoeditor.MyApp;
import com.tiktok.photoeditor.R;

public class DripFragmentImage extends Fragment {


    @BindView(R.id.img)
    ImageView imgBg;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragmentimage, container, false);
        ButterKnife.bind(this, rootView);

        // Binding above must come first, since setbitmap uses imgBg straight away.
        setbitmap(MyApp.getInstance().photobitmap);
        return rootView;
    }

    public void setbitmap(Bitmap bitmap) {
        try {
            imgBg.setImageBitmap(bitmap);

            // Waits 100 ms and then registers a pre-draw listener. The invalidate call forces a
            // draw pass so the listener fires. The listener removes itself first, so each
            // setbitmap call reports only once, height before width. The getActivity check skips
            // the report if the fragment has detached, and the cast requires the host to be
            // DripPhotoEditorActivity.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    imgBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            imgBg.getViewTreeObserver().removeOnPreDrawListener(this);

                            if (getActivity() != null) {
                                ((DripPhotoEditorActivity) getActivity()).setlayout(imgBg.getMeasuredHeight(), imgBg.getMeasuredWidth());
                            }

                            return true;
                        }
                    });

                    imgBg.invalidate();
                }
            }, 100);

        } catch (Exception e) {
            // The try covers only setImageBitmap and the posting. The delayed runnable runs later,
            // outside this catch.
            e.printStackTrace();
        }
    }
}
