/*
 * Fills the sixteen view fields of DripPhotoEditorActivity from its layout and sets them back to
 * null on unbind. Each lookup fails with an error naming the field if the id is missing or the
 * view has an unexpected type, so the layout must contain every listed id. The one-argument
 * constructor searches under the window's decor view. The fields must be non-private for these
 * direct assignments to compile.
 */
package com.tiktok.photoeditor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.tiktok.photoeditor.R;

public class DripPhotoEditorActivity_ViewBinding implements Unbinder {
  private DripPhotoEditorActivity target;

  @UiThread
  public DripPhotoEditorActivity_ViewBinding(DripPhotoEditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DripPhotoEditorActivity_ViewBinding(DripPhotoEditorActivity target, View source) {
    this.target = target;

    // Field types follow the layout, not the names. ivDone is a LinearLayout, ivDripImage is a
    // FrameLayout, and ivDrip, ivBackground and ivColor are MaterialRippleLayouts.
    target.ivDone = Utils.findRequiredViewAsType(source, R.id.ivDone, "field 'ivDone'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivDripImage = Utils.findRequiredViewAsType(source, R.id.ivDripImage, "field 'ivDripImage'", FrameLayout.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    target.Rlscreen = Utils.findRequiredViewAsType(source, R.id.Rlscreen, "field 'Rlscreen'", RelativeLayout.class);
    target.ivDripItem = Utils.findRequiredViewAsType(source, R.id.ivDripItem, "field 'ivDripItem'", ImageView.class);
    target.ivDrip = Utils.findRequiredViewAsType(source, R.id.ivDrip, "field 'ivDrip'", MaterialRippleLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", MaterialRippleLayout.class);
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.ivColor, "field 'ivColor'", MaterialRippleLayout.class);
    // findRequiredView returns a plain View with no type check, which fits these three fields
    // because they are assigned as plain Views.
    target.viewDrip = Utils.findRequiredView(source, R.id.viewDrip, "field 'viewDrip'");
    target.viewBackground = Utils.findRequiredView(source, R.id.viewBackground, "field 'viewBackground'");
    target.viewColor = Utils.findRequiredView(source, R.id.viewColor, "field 'viewColor'");
    // Three separate RecyclerViews are bound here, one for each of rvDripLayout, rvColorLayout and
    // rvBackgroundLayout.
    target.rvDripLayout = Utils.findRequiredViewAsType(source, R.id.rvDripLayout, "field 'rvDripLayout'", RecyclerView.class);
    target.rvColorLayout = Utils.findRequiredViewAsType(source, R.id.rvColorLayout, "field 'rvColorLayout'", RecyclerView.class);
    target.rvBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.rvBackgroundLayout, "field 'rvBackgroundLayout'", RecyclerView.class);
    target.ivDripBackground = Utils.findRequiredViewAsType(source, R.id.ivDripBackground, "field 'ivDripBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DripPhotoEditorActivity target = this.target;
    // unbind can run only once; a second call throws because target is already null. After unbind,
    // any access to these activity fields sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound. Adding a binding above needs a
    // matching null assignment here.
    target.ivDone = null;
    target.ivBack = null;
    target.ivDripImage = null;
    target.rlProgress = null;
    target.Rlscreen = null;
    target.ivDripItem = null;
    target.ivDrip = null;
    target.ivBackground = null;
    target.ivColor = null;
    target.viewDrip = null;
    target.viewBackground = null;
    target.viewColor = null;
    target.rvDripLayout = null;
    target.rvColorLayout = null;
    target.rvBackgroundLayout = null;
    target.ivDripBackground = null;
  }
}
