/*
 * Binder that looks up each view field of ActivityOutput by id, casts it to ImageView and assigns
 * it, then clears those same fields on unbind. The one-argument constructor searches the
 * activity's decor view, so the content view must already be set when binding happens.
 */
package com.tiktok.photoeditor.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tiktok.photoeditor.R;

public class ActivityOutput_ViewBinding implements Unbinder {
    private ActivityOutput target;

    public ActivityOutput_ViewBinding(ActivityOutput target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityOutput_ViewBinding(ActivityOutput target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with a message naming the field if the id is absent from
        // the layout or the view is not an ImageView.
        target.Imgoutput = Utils.findRequiredViewAsType(source, R.id.Imgoutput, "field 'Imgoutput'", ImageView.class);
        target.Slshare = Utils.findRequiredViewAsType(source, R.id.Slshare, "field 'Slshare'", ImageView.class);
        target.Slwhtsup = Utils.findRequiredViewAsType(source, R.id.Slwhtsup, "field 'Slwhtsup'", ImageView.class);
        target.Slfb = Utils.findRequiredViewAsType(source, R.id.Slfb, "field 'Slfb'", ImageView.class);
        target.Slinsta = Utils.findRequiredViewAsType(source, R.id.Slinsta, "field 'Slinsta'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivityOutput target = this.target;
        // The target reference is nulled before the fields are cleared, so a second unbind throws
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Imgoutput = null;
        target.Slshare = null;
        target.Slwhtsup = null;
        target.Slfb = null;
        target.Slinsta = null;
        target.ivBack = null;
        target.ivEdit = null;
    }
}
