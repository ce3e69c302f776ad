/*
 * Connects CropActivity's four view fields to views in its layout and clears them again on unbind.
 * The one-argument constructor searches the window's decor view; the two-argument one searches
 * whatever root it is given.
 */
package com.tiktok.photoeditor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.tiktok.photoeditor.R;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(CropActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has a different type.
    target.ivApply = Utils.findRequiredViewAsType(source, R.id.ivApply, "field 'ivApply'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.cropPanel = Utils.findRequiredViewAsType(source, R.id.crop_panel, "field 'cropPanel'", CropImageView.class);
    target.rvCropView = Utils.findRequiredViewAsType(source, R.id.rvCropView, "field 'rvCropView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    // unbind may run only once. A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivApply = null;
    target.ivBack = null;
    target.cropPanel = null;
    target.rvCropView = null;
  }
}
