/*
 * Binds ControlFitFrag's tab strip and pager from the inflated view, and clears both again on
 * unbind, which may run only once.
 */
package image.text.addtext.textonphoto.ui.control.fit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import image.text.addtext.textonphoto.R;

public class ControlFitFrag_ViewBinding implements Unbinder {
  public ControlFitFrag target;

  @UiThread
  public ControlFitFrag_ViewBinding(ControlFitFrag target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_function, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_functions, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlFitFrag target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
