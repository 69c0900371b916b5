/*
 * Attaches click listeners to PagePosRelativeFrag's two centering buttons when ButterKnife binds
 * the fragment, and detaches them on unbind. The fragment has no bound fields, so only the two
 * views and their listeners are kept here.
 */
package image.text.addtext.textonphoto.ui.control.position;

import android.view.View;

import poscontrol.RelativeButtonListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

public class PagePosRelativeFrag_ViewBinding implements Unbinder {
    public PagePosRelativeFrag target;

    public View viewCenterHorizontal;
    public View viewCenterVertical;

    public PagePosRelativeFrag_ViewBinding(PagePosRelativeFrag target, View source) {
        this.target = target;

        viewCenterHorizontal = Utils.findRequiredView(source, R.id.iv_center_h, "method 'centerHorizontal'");
        // Index 0 goes with centerHorizontal and 1 with centerVertical, as the descriptions show.
        viewCenterHorizontal.setOnClickListener(new RelativeButtonListener(target, 0));
        viewCenterVertical = Utils.findRequiredView(source, R.id.iv_center_v, "method 'centerVertical'");
        viewCenterVertical.setOnClickListener(new RelativeButtonListener(target, 1));
    }

    @Override
    public final void unbind() {
        // A second call finds target null and throws; there are no fragment fields to clear, only
        // the listeners below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewCenterHorizontal.setOnClickListener(null);
        viewCenterHorizontal = null;
        viewCenterVertical.setOnClickListener(null);
        viewCenterVertical = null;
    }
}
