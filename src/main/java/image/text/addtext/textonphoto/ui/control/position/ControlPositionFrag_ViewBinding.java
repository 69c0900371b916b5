/*
 * Fills ControlPositionFrag's tab layout and pager fields from the inflated view when ButterKnife
 * binds the fragment, and clears them again on unbind.
 */
package image.text.addtext.textonphoto.ui.control.position;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import image.text.addtext.textonphoto.R;

public class ControlPositionFrag_ViewBinding implements Unbinder {
    public ControlPositionFrag target;

    public ControlPositionFrag_ViewBinding(ControlPositionFrag target, View source) {
        this.target = target;

        // Both ids must exist in the layout with these types, or the lookup throws with the
        // field's name in the message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_function, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_functions, "field 'viewPager'", ViewPager2.class);
    }

    /**
     * target is nulled before the fields, so a repeated call finds null and throws
     * IllegalStateException instead of clearing twice.
     */
    @Override
    public final void unbind() {
        ControlPositionFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
