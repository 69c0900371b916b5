/*
 * Wires SelectStickerActivity's tab strip and pager to their views, on top of the base activity's
 * bindings. It clears both fields on unbind and then hands off to the base class.
 */
package image.text.addtext.textonphoto.ui.sticker;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity_ViewBinding;

public class SelectStickerActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SelectStickerActivity target;

  public SelectStickerActivity_ViewBinding(SelectStickerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups are required, so binding fails if either id is missing from the inflated
    // layout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPagerImages = Utils.findRequiredViewAsType(source, R.id.vpg_images, "field 'viewPagerImages'", ViewPager2.class);
  }

    @Override
    public final void unbind() {
    SelectStickerActivity target = this.target;
    // Unbinding twice throws, because the first call drops the reference to target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPagerImages = null;

    super.unbind();
  }
}
