/*
 * Sets FragmentImage's imgBg from the layout view with id img, as ButterKnife.bind does in
 * onCreateView, and sets it back to null on unbind.
 */
package com.tiktok.photoeditor.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tiktok.photoeditor.R;

public class FragmentImage_ViewBinding implements Unbinder {
  private FragmentImage target;

  @UiThread
  public FragmentImage_ViewBinding(FragmentImage target, View source) {
    this.target = target;

    // Throws, naming imgBg in its message, if source holds no ImageView with id img.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentImage target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
  }
}
