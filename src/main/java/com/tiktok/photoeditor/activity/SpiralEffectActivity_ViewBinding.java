/*
 * Binds the spiral-effect activity's view fields to views looked up by id under a root view, and
 * clears those fields again on unbind. Each lookup goes through Butter Knife's required-view
 * helpers, which throw when no view has that id. The typed helpers also cast the view to the
 * declared class, so every layout id must exist and have a compatible type. Binding must happen
 * after the layout is inflated, and unbind may run only once per binding instance.
 */
package com.tiktok.photoeditor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.tiktok.photoeditor.R;

/**
 * Butter Knife creates and holds one instance of this binder per bound activity.
 */
public class SpiralEffectActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the same activity's fields; null means the bindings were already
   * cleared.
   */
  private SpiralEffectActivity target;

  public SpiralEffectActivity_ViewBinding(SpiralEffectActivity target) {
    // The window's decor view is the root of the whole window, so it must already contain the
    // content layout, for example after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SpiralEffectActivity_ViewBinding(SpiralEffectActivity target, View source) {
    // Each assignment below requires the id to exist under source, and the description string
    // names the field in the exception message when it does not.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The layout must declare this id as a LinearLayout or a subclass, otherwise the cast fails
    // whatever the field name suggests.
    target.ivDone = Utils.findRequiredViewAsType(source, R.id.ivDone, "field 'ivDone'", LinearLayout.class);
    target.ivCropImage = Utils.findRequiredViewAsType(source, R.id.ivCropImage, "field 'ivCropImage'", ImageView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    target.rvSpiralLayout = Utils.findRequiredViewAsType(source, R.id.rvSpiralLayout, "field 'rvSpiralLayout'", RecyclerView.class);
    target.rvBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.rvBackgroundLayout, "field 'rvBackgroundLayout'", RecyclerView.class);
    target.ivSpiral = Utils.findRequiredViewAsType(source, R.id.ivSpiral, "field 'ivSpiral'", MaterialRippleLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", MaterialRippleLayout.class);
    target.Rlscreen = Utils.findRequiredViewAsType(source, R.id.Rlscreen, "field 'Rlscreen'", RelativeLayout.class);
    target.ivMainImage = Utils.findRequiredViewAsType(source, R.id.ivMainImage, "field 'ivMainImage'", FrameLayout.class);
    // These three are looked up untyped, so any view class satisfies them.
    target.viewSpiral = Utils.findRequiredView(source, R.id.viewSpiral, "field 'viewSpiral'");
    target.viewBackground = Utils.findRequiredView(source, R.id.viewBackground, "field 'viewBackground'");
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.ivBlur, "field 'ivBlur'", MaterialRippleLayout.class);
    target.viewBlur = Utils.findRequiredView(source, R.id.viewBlur, "field 'viewBlur'");
    target.rvBlur = Utils.findRequiredViewAsType(source, R.id.rvBlur, "field 'rvBlur'", RelativeLayout.class);
    target.blur_radius = Utils.findRequiredViewAsType(source, R.id.blur_radius, "field 'blur_radius'", SeekBar.class);
    target.ivTempImage = Utils.findRequiredViewAsType(source, R.id.ivTempImage, "field 'ivTempImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpiralEffectActivity target = this.target;
    // Copying to a local and nulling the field before clearing makes a second unbind call throw
    // here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference so the activity no longer holds views after unbind; this list
    // must match the assignments in the constructor.
    target.ivBack = null;
    target.ivDone = null;
    target.ivCropImage = null;
    target.rlProgress = null;
    target.rvSpiralLayout = null;
    target.rvBackgroundLayout = null;
    target.ivSpiral = null;
    target.ivBackground = null;
    target.Rlscreen = null;
    target.ivMainImage = null;
    target.viewSpiral = null;
    target.viewBackground = null;
    target.ivBlur = null;
    target.viewBlur = null;
    target.rvBlur = null;
    target.blur_radius = null;
    target.ivTempImage = null;
  }
}
