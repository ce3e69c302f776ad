/*
 * Connects the photo editor screen's views to fields of a PhotoEditorActivity, and later releases
 * them. The one-argument constructor passes the window's decor view as the search root to the
 * two-argument constructor. That constructor finds each id under the root with ButterKnife's
 * Utils, checks the view's type and writes it straight into the activity's field. Those fields
 * therefore cannot be private. unbind sets the same fields back to null and forgets the activity,
 * so each binding can be cleared only once. Create it after the activity's layout is in place, and
 * call unbind when the views should no longer be held.
 */
package com.tiktok.photoeditor.activity;

import android.view.View;
import android.widget.EditText;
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
import com.tiktok.photoeditor.styleImage.StyleImageView;
import com.tiktok.photoeditor.utils.CustomTextView;
import com.tiktok.photoeditor.utils.DottedSeekbar;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Implementing Unbinder lets the activity keep this object by its interface type and release every
 * binding with a single unbind call, without knowing the field list.
 */
public class PhotoEditorActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind. A null value marks the bindings as
   * already cleared, and unbind checks this before doing anything else.
   */
  private PhotoEditorActivity target;

  /**
   * The decor view is the root of the whole window, so every view added through setContentView can
   * be found under it. If this runs before the layout is set, the first required lookup throws and
   * no binding is made.
   */
  public PhotoEditorActivity_ViewBinding(PhotoEditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root that contains all the ids below can serve as source. The target is stored before the
   * lookups start. If one lookup throws partway through, the fields bound so far stay set on the
   * activity, but the caller never gets the binding back.
   */
  public PhotoEditorActivity_ViewBinding(PhotoEditorActivity target, View source) {
    this.target = target;

    // The quoted text is used only in error messages. findRequiredViewAsType throws
    // IllegalStateException when the id is missing under source or when the view is not an
    // instance of the given class. A layout change that removes or retypes a view therefore fails
    // here, at bind time, rather than later at use.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivDone = Utils.findRequiredViewAsType(source, R.id.ivDone, "field 'ivDone'", LinearLayout.class);
    target.ivMainImage = Utils.findRequiredViewAsType(source, R.id.ivMainImage, "field 'ivMainImage'", StyleImageView.class);
    target.Rlscreen = Utils.findRequiredViewAsType(source, R.id.Rlscreen, "field 'Rlscreen'", RelativeLayout.class);
    target.ivMainBackground = Utils.findRequiredViewAsType(source, R.id.ivMainBackground, "field 'ivMainBackground'", FrameLayout.class);
    // findRequiredView checks only that the view exists and returns a plain View with no type
    // check, so this field accepts any widget with that id.
    target.viewFilter = Utils.findRequiredView(source, R.id.viewFilter, "field 'viewFilter'");
    // Each editing tool follows the same shape: a MaterialRippleLayout button (ivFilter here), a
    // plain View bound without a type check (viewFilter), and a panel or list. The activity holds
    // the ripple wrapper itself, not any child inside it.
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", MaterialRippleLayout.class);
    target.rvFilterLayout = Utils.findRequiredViewAsType(source, R.id.rvFilterLayout, "field 'rvFilterLayout'", RecyclerView.class);
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.ivBlur, "field 'ivBlur'", MaterialRippleLayout.class);
    target.viewBlur = Utils.findRequiredView(source, R.id.viewBlur, "field 'viewBlur'");
    // Despite its prefix, rvBlur is checked as a RelativeLayout, not a RecyclerView. The prefix
    // alone does not tell you which class the layout must use.
    target.rvBlur = Utils.findRequiredViewAsType(source, R.id.rvBlur, "field 'rvBlur'", RelativeLayout.class);
    target.rlEffectMain = Utils.findRequiredViewAsType(source, R.id.rlEffectMain, "field 'rlEffectMain'", RelativeLayout.class);
    // The type check uses instanceof semantics, so a SeekBar subclass in the layout still binds
    // here. Replacing the widget with an unrelated class makes binding throw.
    target.blur_radius = Utils.findRequiredViewAsType(source, R.id.blur_radius, "field 'blur_radius'", SeekBar.class);
    target.ivTools = Utils.findRequiredViewAsType(source, R.id.ivTools, "field 'ivTools'", MaterialRippleLayout.class);
    target.viewTools = Utils.findRequiredView(source, R.id.viewTools, "field 'viewTools'");
    target.rvTools = Utils.findRequiredViewAsType(source, R.id.rvTools, "field 'rvTools'", LinearLayout.class);
    target.ivLeftImage = Utils.findRequiredViewAsType(source, R.id.ivLeftImage, "field 'ivLeftImage'", ImageView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.ivRightImage, "field 'ivRightImage'", ImageView.class);
    target.ivHorizontalImage = Utils.findRequiredViewAsType(source, R.id.ivHorizontalImage, "field 'ivHorizontalImage'", ImageView.class);
    target.ivVerticalImage = Utils.findRequiredViewAsType(source, R.id.ivVerticalImage, "field 'ivVerticalImage'", ImageView.class);
    target.ivOpacityImage = Utils.findRequiredViewAsType(source, R.id.ivOpacityImage, "field 'ivOpacityImage'", ImageView.class);
    target.ivBrightnessImage = Utils.findRequiredViewAsType(source, R.id.ivBrightnessImage, "field 'ivBrightnessImage'", ImageView.class);
    target.ivContrastImage = Utils.findRequiredViewAsType(source, R.id.ivContrastImage, "field 'ivContrastImage'", ImageView.class);
    target.ivSaturationImage = Utils.findRequiredViewAsType(source, R.id.ivSaturationImage, "field 'ivSaturationImage'", ImageView.class);
    target.ivZoom = Utils.findRequiredViewAsType(source, R.id.ivZoom, "field 'ivZoom'", ImageView.class);
    // The panel and the five seekbars after it are bound in the same pass as the tool icons. Every
    // one is required, so the layout must include all of them even when a panel starts hidden.
    target.rvSeekbarTool = Utils.findRequiredViewAsType(source, R.id.rvSeekbarTool, "field 'rvSeekbarTool'", RelativeLayout.class);
    target.opacitySeekbar = Utils.findRequiredViewAsType(source, R.id.opacitySeekbar, "field 'opacitySeekbar'", SeekBar.class);
    target.brightnessSeekbar = Utils.findRequiredViewAsType(source, R.id.brightnessSeekbar, "field 'brightnessSeekbar'", SeekBar.class);
    target.contrastSeekbar = Utils.findRequiredViewAsType(source, R.id.contrastSeekbar, "field 'contrastSeekbar'", SeekBar.class);
    target.saturationSeekbar = Utils.findRequiredViewAsType(source, R.id.saturationSeekbar, "field 'saturationSeekbar'", SeekBar.class);
    target.zoomSeekbar = Utils.findRequiredViewAsType(source, R.id.zoomSeekbar, "field 'zoomSeekbar'", SeekBar.class);
    // Another untyped View in the button-plus-View pattern. Only its presence under the root is
    // enforced.
    target.viewBackground = Utils.findRequiredView(source, R.id.viewBackground, "field 'viewBackground'");
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", MaterialRippleLayout.class);
    target.rvBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.rvBackgroundLayout, "field 'rvBackgroundLayout'", RelativeLayout.class);
    target.rlBackView = Utils.findRequiredViewAsType(source, R.id.rlBackView, "field 'rlBackView'", RelativeLayout.class);
    target.img_pickimage = Utils.findRequiredViewAsType(source, R.id.img_pickimage, "field 'img_pickimage'", ImageView.class);
    target.img_nobackground = Utils.findRequiredViewAsType(source, R.id.img_nobackground, "field 'img_nobackground'", ImageView.class);
    target.img_colorlist = Utils.findRequiredViewAsType(source, R.id.img_colorlist, "field 'img_colorlist'", ImageView.class);
    target.img_backgroundlist1 = Utils.findRequiredViewAsType(source, R.id.img_backgroundlist1, "field 'img_backgroundlist1'", ImageView.class);
    target.img_backgroundlist2 = Utils.findRequiredViewAsType(source, R.id.img_backgroundlist2, "field 'img_backgroundlist2'", ImageView.class);
    target.img_backgroundlist3 = Utils.findRequiredViewAsType(source, R.id.img_backgroundlist3, "field 'img_backgroundlist3'", ImageView.class);
    target.img_backgroundlist4 = Utils.findRequiredViewAsType(source, R.id.img_backgroundlist4, "field 'img_backgroundlist4'", ImageView.class);
    // Both background lists are bound as RecyclerView. If either one becomes a different scrolling
    // container, this call throws.
    target.rvBackgroundList = Utils.findRequiredViewAsType(source, R.id.rvBackgroundList, "field 'rvBackgroundList'", RecyclerView.class);
    target.rvColorList = Utils.findRequiredViewAsType(source, R.id.rvColorList, "field 'rvColorList'", RecyclerView.class);
    target.backgroundlistclose = Utils.findRequiredViewAsType(source, R.id.backgroundlistclose, "field 'backgroundlistclose'", RelativeLayout.class);
    target.rvTextLayout = Utils.findRequiredViewAsType(source, R.id.rvTextLayout, "field 'rvTextLayout'", RelativeLayout.class);
    target.ivText = Utils.findRequiredViewAsType(source, R.id.ivText, "field 'ivText'", MaterialRippleLayout.class);
    target.viewText = Utils.findRequiredView(source, R.id.viewText, "field 'viewText'");
    target.rvStickerLayout = Utils.findRequiredViewAsType(source, R.id.rvStickerLayout, "field 'rvStickerLayout'", RelativeLayout.class);
    target.ivSticker = Utils.findRequiredViewAsType(source, R.id.ivSticker, "field 'ivSticker'", MaterialRippleLayout.class);
    target.viewSticker = Utils.findRequiredView(source, R.id.viewSticker, "field 'viewSticker'");
    target.rvStickerList = Utils.findRequiredViewAsType(source, R.id.rvStickerList, "field 'rvStickerList'", RecyclerView.class);
    target.txtClose = Utils.findRequiredViewAsType(source, R.id.txtClose, "field 'txtClose'", ImageView.class);
    // The text-styling buttons are checked as LinearLayout containers, not image views, even
    // though some names start with Img. A change to their layout class must be matched here and in
    // the activity's field types.
    target.txtText = Utils.findRequiredViewAsType(source, R.id.txtText, "field 'txtText'", LinearLayout.class);
    target.ImgColor = Utils.findRequiredViewAsType(source, R.id.ImgColor, "field 'ImgColor'", LinearLayout.class);
    target.Imgfont = Utils.findRequiredViewAsType(source, R.id.Imgfont, "field 'Imgfont'", LinearLayout.class);
    target.ImgShadow = Utils.findRequiredViewAsType(source, R.id.ImgShadow, "field 'ImgShadow'", LinearLayout.class);
    target.ImgBorder = Utils.findRequiredViewAsType(source, R.id.ImgBorder, "field 'ImgBorder'", LinearLayout.class);
    target.addTextLayout = Utils.findRequiredViewAsType(source, R.id.addTextLayout, "field 'addTextLayout'", RelativeLayout.class);
    // edtname is the only EditText bound. Its field type has to stay EditText, or a supertype of
    // it, for this assignment to compile.
    target.edtname = Utils.findRequiredViewAsType(source, R.id.edtname, "field 'edtname'", EditText.class);
    target.ivTextClose = Utils.findRequiredViewAsType(source, R.id.ivTextClose, "field 'ivTextClose'", RelativeLayout.class);
    target.ImgDone = Utils.findRequiredViewAsType(source, R.id.ImgDone, "field 'ImgDone'", RelativeLayout.class);
    target.rvTextEditor = Utils.findRequiredViewAsType(source, R.id.rvTextEditor, "field 'rvTextEditor'", RelativeLayout.class);
    target.imgclose = Utils.findRequiredViewAsType(source, R.id.imgclose, "field 'imgclose'", ImageView.class);
    target.Rlcolor = Utils.findRequiredViewAsType(source, R.id.Rlcolor, "field 'Rlcolor'", RelativeLayout.class);
    target.Rvcolorlist = Utils.findRequiredViewAsType(source, R.id.Rvcolorlist, "field 'Rvcolorlist'", RecyclerView.class);
    target.colorSeekbar = Utils.findRequiredViewAsType(source, R.id.colorSeekbar, "field 'colorSeekbar'", SeekBar.class);
    target.Rlfont = Utils.findRequiredViewAsType(source, R.id.Rlfont, "field 'Rlfont'", RelativeLayout.class);
    target.RvFontlist = Utils.findRequiredViewAsType(source, R.id.RvFontlist, "field 'RvFontlist'", RecyclerView.class);
    target.RlBorder = Utils.findRequiredViewAsType(source, R.id.RlBorder, "field 'RlBorder'", RelativeLayout.class);
    target.RvBordercolorlist = Utils.findRequiredViewAsType(source, R.id.RvBordercolorlist, "field 'RvBordercolorlist'", RecyclerView.class);
    target.borderSeekbar = Utils.findRequiredViewAsType(source, R.id.borderSeekbar, "field 'borderSeekbar'", SeekBar.class);
    target.RlShadow = Utils.findRequiredViewAsType(source, R.id.RlShadow, "field 'RlShadow'", RelativeLayout.class);
    target.RvShadowcolorlist = Utils.findRequiredViewAsType(source, R.id.RvShadowcolorlist, "field 'RvShadowcolorlist'", RecyclerView.class);
    // Unlike the other seekbars, fontSeekbar requires DottedSeekbar. A plain SeekBar at this id
    // now fails the cast at bind time.
    target.fontSeekbar = Utils.findRequiredViewAsType(source, R.id.fontSeekbar, "field 'fontSeekbar'", DottedSeekbar.class);
    target.Tvcustomtext = Utils.findRequiredViewAsType(source, R.id.Tvcustomtext, "field 'Tvcustomtext'", CustomTextView.class);
    // This is the only binding whose id name (sticker_view) differs from its field name. The error
    // text uses the field name, so a failure here reports 'stickerView'.
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
    target.rvTextureLayout = Utils.findRequiredViewAsType(source, R.id.rvTextureLayout, "field 'rvTextureLayout'", RelativeLayout.class);
    target.rvTextureList = Utils.findRequiredViewAsType(source, R.id.rvTextureList, "field 'rvTextureList'", RecyclerView.class);
    target.ivTexture = Utils.findRequiredViewAsType(source, R.id.ivTexture, "field 'ivTexture'", MaterialRippleLayout.class);
    target.viewTexture = Utils.findRequiredView(source, R.id.viewTexture, "field 'viewTexture'");
    target.rvFrameLayout = Utils.findRequiredViewAsType(source, R.id.rvFrameLayout, "field 'rvFrameLayout'", RelativeLayout.class);
    target.rvFrameList = Utils.findRequiredViewAsType(source, R.id.rvFrameList, "field 'rvFrameList'", RecyclerView.class);
    target.ivFrame = Utils.findRequiredViewAsType(source, R.id.ivFrame, "field 'ivFrame'", MaterialRippleLayout.class);
    target.viewFrame = Utils.findRequiredView(source, R.id.viewFrame, "field 'viewFrame'");
    // The field name ivTexureImage is used exactly as the activity declares it. Renaming it means
    // changing this line, its unbind line and the activity field together, or compilation fails.
    target.ivTexureImage = Utils.findRequiredViewAsType(source, R.id.ivTexureImage, "field 'ivTexureImage'", ImageView.class);
    target.ivFrameImage = Utils.findRequiredViewAsType(source, R.id.ivFrameImage, "field 'ivFrameImage'", ImageView.class);
    // Ends the bindings. Each field assigned in this constructor is also cleared in unbind.
    target.textureSeekbar = Utils.findRequiredViewAsType(source, R.id.textureSeekbar, "field 'textureSeekbar'", SeekBar.class);
  }

  /**
   * Clears everything the constructor assigned. After this, any activity code that reads these
   * fields gets null and throws NullPointerException if it dereferences one.
   */
  @Override
  public void unbind() {
    // A local copy lets the method drop its own reference before clearing fields, while still
    // being able to reach the activity.
    PhotoEditorActivity target = this.target;
    // A second call, or a call on an already cleared binding, throws instead of silently doing
    // nothing. To bind again, construct a new instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as used. No later step in the method can
    // throw, so the field clearing below always runs to completion.
    this.target = null;

    // Nulling the fields lets the view hierarchy be garbage collected while the activity object
    // itself may still be referenced. This list must match the constructor's: a field bound there
    // but left out here keeps its view reachable.
    target.ivBack = null;
    target.ivDone = null;
    target.ivMainImage = null;
    target.Rlscreen = null;
    target.ivMainBackground = null;
    target.viewFilter = null;
    target.ivFilter = null;
    target.rvFilterLayout = null;
    target.ivBlur = null;
    target.viewBlur = null;
    target.rvBlur = null;
    target.rlEffectMain = null;
    target.blur_radius = null;
    target.ivTools = null;
    target.viewTools = null;
    target.rvTools = null;
    target.ivLeftImage = null;
    target.ivRightImage = null;
    target.ivHorizontalImage = null;
    target.ivVerticalImage = null;
    target.ivOpacityImage = null;
    target.ivBrightnessImage = null;
    target.ivContrastImage = null;
    target.ivSaturationImage = null;
    target.ivZoom = null;
    target.rvSeekbarTool = null;
    target.opacitySeekbar = null;
    target.brightnessSeekbar = null;
    target.contrastSeekbar = null;
    target.saturationSeekbar = null;
    target.zoomSeekbar = null;
    target.viewBackground = null;
    target.ivBackground = null;
    target.rvBackgroundLayout = null;
    target.rlBackView = null;
    target.img_pickimage = null;
    target.img_nobackground = null;
    target.img_colorlist = null;
    target.img_backgroundlist1 = null;
    target.img_backgroundlist2 = null;
    target.img_backgroundlist3 = null;
    target.img_backgroundlist4 = null;
    target.rvBackgroundList = null;
    target.rvColorList = null;
    target.backgroundlistclose = null;
    target.rvTextLayout = null;
    target.ivText = null;
    target.viewText = null;
    target.rvStickerLayout = null;
    target.ivSticker = null;
    target.viewSticker = null;
    target.rvStickerList = null;
    // From here down, the text, sticker, texture and frame fields are cleared. Their order carries
    // no meaning, since each assignment is independent.
    target.txtClose = null;
    target.txtText = null;
    target.ImgColor = null;
    target.Imgfont = null;
    target.ImgShadow = null;
    target.ImgBorder = null;
    target.addTextLayout = null;
    target.edtname = null;
    target.ivTextClose = null;
    target.ImgDone = null;
    target.rvTextEditor = null;
    target.imgclose = null;
    target.Rlcolor = null;
    target.Rvcolorlist = null;
    target.colorSeekbar = null;
    target.Rlfont = null;
    target.RvFontlist = null;
    target.RlBorder = null;
    target.RvBordercolorlist = null;
    target.borderSeekbar = null;
    target.RlShadow = null;
    target.RvShadowcolorlist = null;
    target.fontSeekbar = null;
    target.Tvcustomtext = null;
    target.stickerView = null;
    target.rvTextureLayout = null;
    target.rvTextureList = null;
    target.ivTexture = null;
    target.viewTexture = null;
    target.rvFrameLayout = null;
    target.rvFrameList = null;
    target.ivFrame = null;
    target.viewFrame = null;
    target.ivTexureImage = null;
    target.ivFrameImage = null;
    // Last field, matching the last binding in the constructor. Once this runs, none of the
    // activity fields listed in this class still point at a view.
    target.textureSeekbar = null;
  }
}
