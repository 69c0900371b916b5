/*
 * Binds ViewFullImgActivity's pager from the inflated layout and routes the select view's clicks
 * through a ButtonClickListener. unbind clears both, and it throws if called a second time.
 */
package image.text.addtext.textonphoto.ui.selectbg.gallery;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import app.listener.ButtonClickListener;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity_ViewBinding;

public class ViewFullImgActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ViewFullImgActivity target;

  public View viewSelect;

  public ViewFullImgActivity_ViewBinding(final ViewFullImgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPagerImages = Utils.findRequiredViewAsType(source, R.id.vpg_images, "field 'viewPagerImages'", ViewPager2.class);
    View view = Utils.findRequiredView(source, R.id.tv_select, "method 'onClickDone'");
    viewSelect = view;
    // The listener is built from this binding, the activity and index 7.
    view.setOnClickListener(new ButtonClickListener(this, target, 7));
  }

  @Override
  public final void unbind() {
    ViewFullImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerImages = null;

    // The select view is kept in a field only so its listener can be removed here.
    viewSelect.setOnClickListener(null);
    viewSelect = null;

    super.unbind();
  }
}
