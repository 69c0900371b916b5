/*
 * Binds MainActivity's six required views and four menu click listeners after the base toolbar
 * binding; unbind clears them and then delegates to the base. Listener indexes follow lookup
 * order: vg_item_create 0, vg_item_mypro 1, vg_item_myphoto 2, vg_settings 3.
 */
package image.text.addtext.textonphoto.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

import app.listener.MainMenuClickListener;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Separate from the base target so this class can clear MainActivity's own fields and detect a
   * second unbind.
   */
  public MainActivity target4;

  public View createItemView;

  public View myProItemView;

  public View myPhotoItemView;

  public View settingsView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target4 = target;

    View view;
    // rootContainer and rootContent are bound as plain Views; MainActivity uses them for
    // window-inset handling.
    target.rootContainer = Utils.findRequiredView(source, R.id.vg_root_container, "field 'rootContainer'");
    target.rootContent = Utils.findRequiredView(source, R.id.vg_root_content, "field 'rootContent'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv2'", TextView.class);
    target.ivHomeBg = Utils.findRequiredViewAsType(source, R.id.iv_home_bg, "field 'ivHomeBg'", ImageView.class);
    // Any id missing among these throws during binding, so the bound layout must contain all of
    // them.
    target.vgSplash = Utils.findRequiredViewAsType(source, R.id.vg_splash_root, "field 'vgSplash'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.vg_item_create, "method 'onClickCreate'");
    createItemView = view;
    view.setOnClickListener(new MainMenuClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.vg_item_mypro, "method 'onClickMyPro'");
    myProItemView = view;
    view.setOnClickListener(new MainMenuClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.vg_item_myphoto, "method 'onClickMyImage'");
    myPhotoItemView = view;
    view.setOnClickListener(new MainMenuClickListener(target, 2));
    view = Utils.findRequiredView(source, R.id.vg_settings, "method 'onClickSettings'");
    settingsView = view;
    view.setOnClickListener(new MainMenuClickListener(target, 3));
  }

  @Override
  public final void unbind() {
    MainActivity target = this.target4;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target4 = null;

    target.rootContainer = null;
    target.rootContent = null;
    target.tv1 = null;
    target.tv2 = null;
    target.ivHomeBg = null;
    target.vgSplash = null;

    // The four click-source fields are always set by the constructor, so they are non-null here;
    // clearing them before super.unbind leaves only the toolbar views to the base.
    createItemView.setOnClickListener(null);
    createItemView = null;
    myProItemView.setOnClickListener(null);
    myProItemView = null;
    myPhotoItemView.setOnClickListener(null);
    myPhotoItemView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;

    super.unbind();
  }
}
