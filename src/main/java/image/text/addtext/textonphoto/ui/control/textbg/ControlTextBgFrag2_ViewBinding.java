/*
 * Wires ControlTextBgFrag2's tab bar and pager into its fields. It attaches to the clear icon,
 * whose lookup names clearBg, a ButtonClickListener built with this binding, the fragment and code
 * 2. unbind clears those fields and the click listener. The null target marks the bindings as
 * gone, so a second unbind throws IllegalStateException.
 */
package image.text.addtext.textonphoto.ui.control.textbg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import image.text.addtext.textonphoto.R;

import app.listener.ButtonClickListener;

public class ControlTextBgFrag2_ViewBinding implements Unbinder {
    public ControlTextBgFrag2 target;

    public View viewClearBg;

    @UiThread
    public ControlTextBgFrag2_ViewBinding(final ControlTextBgFrag2 target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_function, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_functions, "field 'viewPager'", ViewPager2.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_bg, "method 'clearBg'");
        viewClearBg = view;
        view.setOnClickListener(new ButtonClickListener(this, target, 2));
    }

    @Override
    @CallSuper
    public final void unbind() {
        ControlTextBgFrag2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        // The listener is dropped before the view reference, so the icon keeps no link back to the
        // binding or the fragment.
        viewClearBg.setOnClickListener(null);
        viewClearBg = null;
    }
}
