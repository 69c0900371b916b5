/*
 * Binds the font chooser's tab layout and pager by id into the activity. It also hooks the save
 * icon to a shared click listener class, passing it this binding, the activity and the number 3.
 * unbind clears target first, so a repeated call throws. It then nulls the activity's fields and
 * detaches the save listener before the base class unbinds.
 */
package image.text.addtext.textonphoto.ui.font;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity_ViewBinding;

import app.listener.ButtonClickListener;

public class ExpandFontActivity2_ViewBinding extends BaseActivity_ViewBinding {
  public ExpandFontActivity2 target;

  public View saveButton;

  public ExpandFontActivity2_ViewBinding(ExpandFontActivity2 target, View source) {
    super(target, source);
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPagerFonts = Utils.findRequiredViewAsType(source, R.id.vpg_fonts, "field 'viewPagerFonts'", ViewPager2.class);

    View view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClickSave'");
    saveButton = view;
    view.setOnClickListener(new ButtonClickListener(this, target, 3));
  }

  @Override
  public final void unbind() {
    ExpandFontActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;

    target.viewPagerFonts = null;

    saveButton.setOnClickListener(null);
    saveButton = null;

    super.unbind();
  }
}
