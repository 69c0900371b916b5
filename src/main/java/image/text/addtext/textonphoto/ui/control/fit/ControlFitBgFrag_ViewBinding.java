/*
 * Binds ControlFitBgFrag's views for ButterKnife. The constructor looks up the two lists and two
 * checkboxes, assigns them to the fragment's fields, and attaches click listeners to the blur and
 * mosaic rows. unbind reverses all of this once, clearing the fields and detaching the listeners;
 * a second call throws.
 */
package image.text.addtext.textonphoto.ui.control.fit;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

import fitcontrols.ControlFitClickListener;

public class ControlFitBgFrag_ViewBinding implements Unbinder {
  public ControlFitBgFrag target;

  /**
   * Kept so that unbind can detach the listener set on this row.
   */
  public View blurItemView;

  public View mosaicItemView;

  @UiThread
  public ControlFitBgFrag_ViewBinding(final ControlFitBgFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout without these views fails at bind time.
    target.rvColors = Utils.findRequiredViewAsType(source, R.id.rv_list_colors, "field 'rvColors'", RecyclerView.class);
    target.rvGradient = Utils.findRequiredViewAsType(source, R.id.rv_list_gradient, "field 'rvGradient'", RecyclerView.class);
    target.ivCheckBlur = Utils.findRequiredViewAsType(source, R.id.iv_check_blur, "field 'ivCheckBlur'", ImageView.class);
    target.ivCheckMosaic = Utils.findRequiredViewAsType(source, R.id.iv_check_mosaic, "field 'ivCheckMosaic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vg_item_blur, "method 'onSelectBlur'");
    blurItemView = view;
    view.setOnClickListener(new ControlFitClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.vg_item_mosaic, "method 'onSelectMosaic'");
    mosaicItemView = view;
    view.setOnClickListener(new ControlFitClickListener(target, 1));
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlFitBgFrag target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a repeated call
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvColors = null;
    target.rvGradient = null;
    target.ivCheckBlur = null;
    target.ivCheckMosaic = null;

    blurItemView.setOnClickListener(null);
    blurItemView = null;
    mosaicItemView.setOnClickListener(null);
    mosaicItemView = null;
  }
}
