/*
 * Shows one image in a fragment, either a bitmap or an image Glide loads from a uri, then reports
 * the image view's measured height and width to the hosting activity's setlayout. onCreateView
 * binds the view and immediately shows the app-wide photobitmap. Both paths wait briefly, register
 * a one-shot pre-draw listener and invalidate to trigger it. setbitmap requires a
 * SpiralEffectActivity host and seturi a PhotoEditorActivity host.
 */
package com.tiktok.photoeditor.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tiktok.photoeditor.MyApp;
import com.tiktok.photoeditor.R;

public class SpiralFragmentImage extends Fragment {
    /**
     * Injected in onCreateView and null before it, so setbitmap and seturi must not run before the
     * view exists.
     */
    @BindView(R.id.img)
    ImageView imgBg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragmentimage, container, false);
        // Must come before setbitmap, which dereferences imgBg.
        ButterKnife.bind(this, v);
        setbitmap(MyApp.getInstance().photobitmap);
        return v;
    }

    public void setbitmap(Bitmap bitmap) {
        // Catches only exceptions thrown synchronously here; the delayed runnable runs later,
        // outside this try.
        try {
            imgBg.setImageBitmap(bitmap);
            // Once the image is laid out, pass its measured size to the activity
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Registered after 100 ms and fired just before the next draw, when layout has
                    // produced measured sizes.
                    imgBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed on first call so the size is reported once, not on every
                            // frame.
                            imgBg.getViewTreeObserver().removeOnPreDrawListener(this);
                            // The fragment may have been detached during the delay, in which case
                            // nothing is reported.
                            if (getActivity() != null) {
                                ((SpiralEffectActivity) getActivity()).setlayout(imgBg.getMeasuredHeight(), imgBg.getMeasuredWidth());
                            }
                            // Returning true lets the pending draw go ahead.
                            return true;
                        }
                    });
                    // Forces a draw pass so the pre-draw listener fires even if nothing else
                    // changes.
                    imgBg.invalidate();
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void seturi(Uri uri) {
        // Both caches are skipped so a uri whose content changed is reloaded, not served stale;
        // the load is asynchronous.
        Glide.with(this).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imgBg);
        // Once the image is laid out, pass its measured size to the activity
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imgBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        imgBg.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (getActivity() != null) {
                            ((PhotoEditorActivity) getActivity()).setlayout(imgBg.getMeasuredHeight(), imgBg.getMeasuredWidth());
                        }
                        return true;
                    }
                });
                imgBg.invalidate();
            }
        }, 500);
    }
}
