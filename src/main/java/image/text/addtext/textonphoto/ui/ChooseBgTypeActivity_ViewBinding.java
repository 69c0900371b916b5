/*
 * Binds ChooseBgTypeActivity's six views and four row click listeners after the base toolbar
 * binding, and on unbind clears its own fields before delegating to the base. Each row listener
 * gets the activity plus an index from 0 to 3, in the order color, gradient, gallery, art,
 * matching the order the views are looked up.
 */
package image.text.addtext.textonphoto.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

import app.listener.ChooseBgTypeClickListener;

public class ChooseBgTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept apart from the base class's target so this subclass can detect a repeated unbind of its
   * own fields.
   */
  public ChooseBgTypeActivity target2;

  public View colorItemView;

  public View gradientItemView;

  public View galleryItemView;

  public View artItemView;

  public ChooseBgTypeActivity_ViewBinding(final ChooseBgTypeActivity target, View source) {
    super(target, source);

    this.target2 = target;

    View view;
    // findRequiredView throws when the id is absent, using the description string in the message,
    // so a layout missing any of these rows fails at bind time.
    view = Utils.findRequiredView(source, R.id.vg_item_color, "field 'vgItemColor' and method 'onClickColor'");
    // One view serves as both the typed field and the click source; castView throws if it is not a
    // ViewGroup.
    target.vgItemColor = Utils.castView(view, R.id.vg_item_color, "field 'vgItemColor'", ViewGroup.class);
    colorItemView = view;
    view.setOnClickListener(new ChooseBgTypeClickListener(target, 0));
    target.vLineColor = Utils.findRequiredView(source, R.id.v_line_color, "field 'vLineColor'");
    view = Utils.findRequiredView(source, R.id.vg_item_gradient, "field 'vgItemGradient' and method 'onClickGradient'");
    target.vgItemGradient = Utils.castView(view, R.id.vg_item_gradient, "field 'vgItemGradient'", ViewGroup.class);
    gradientItemView = view;
    view.setOnClickListener(new ChooseBgTypeClickListener(target, 1));
    target.vLineGradient = Utils.findRequiredView(source, R.id.v_line_gradient, "field 'vLineGradient'");
    target.vgItemOnline = Utils.findRequiredViewAsType(source, R.id.vg_item_store, "field 'vgItemOnline'", ViewGroup.class);
    target.vLineOnline = Utils.findRequiredView(source, R.id.v_line_online, "field 'vLineOnline'");
    view = Utils.findRequiredView(source, R.id.vg_item_gallery, "method 'onClickGallery'");
    galleryItemView = view;
    view.setOnClickListener(new ChooseBgTypeClickListener(target, 2));
    view = Utils.findRequiredView(source, R.id.vg_item_art, "method 'onClickArtImgs'");
    artItemView = view;
    view.setOnClickListener(new ChooseBgTypeClickListener(target, 3));
  }

  @Override
  public final void unbind() {
    ChooseBgTypeActivity target = this.target2;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target.vgItemColor = null;
    target.vLineColor = null;
    target.vgItemGradient = null;
    target.vLineGradient = null;
    target.vgItemOnline = null;
    target.vLineOnline = null;

    // These four fields are always set in the constructor, so they are non-null here unless unbind
    // already ran, which the check above rules out.
    colorItemView.setOnClickListener(null);
    colorItemView = null;
    gradientItemView.setOnClickListener(null);
    gradientItemView = null;
    galleryItemView.setOnClickListener(null);
    galleryItemView = null;
    artItemView.setOnClickListener(null);
    artItemView = null;

    super.unbind();
  }
}
