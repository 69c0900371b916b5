/*
 * Binds the ViewPager2 into ViewFullPresetImgActivity and gives the select view a
 * ButtonClickListener with code 8, which its description pairs with onClickDone. unbind clears the
 * field and the listener, and a second unbind throws IllegalStateException.
 */
package image.text.addtext.textonphoto.ui.selectbg.presetart;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity_ViewBinding;

import app.listener.ButtonClickListener;

public class ViewFullPresetImgActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ViewFullPresetImgActivity target;

  /**
   * Kept only so unbind can detach the select view's click listener.
   */
  public View viewSelect;

  public ViewFullPresetImgActivity_ViewBinding(ViewFullPresetImgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPagerImages = Utils.findRequiredViewAsType(source, R.id.vpg_images, "field 'viewPagerImages'", ViewPager2.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onClickDone'");
    viewSelect = view;
    // The listener receives this binding as well as the activity, together with the code 8.
    view.setOnClickListener(new ButtonClickListener(this, target, 8));
  }

  @Override
  public final void unbind() {
    ViewFullPresetImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerImages = null;

    // The listener is detached before the reference is dropped, so the view no longer points back
    // to the activity.
    viewSelect.setOnClickListener(null);
    viewSelect = null;

    super.unbind();
  }
}
