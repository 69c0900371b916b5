/*
 * Wires ControlTextBgBorderFrag's views by hand. It looks up the seek bar and the color list into
 * the fragment's fields. It attaches a BorderClickListener with codes 0 and 1 to the minus and
 * plus icons, whose lookup messages name descSize and incSize. unbind clears those fields and both
 * click listeners; calling it a second time throws.
 */
package image.text.addtext.textonphoto.ui.control.textbg;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import click.BorderClickListener;

import image.text.addtext.textonphoto.R;

public class ControlTextBgBorderFrag_ViewBinding implements Unbinder {
    public ControlTextBgBorderFrag target;

    public View viewDescSize;
    public View viewIncSize;

    @UiThread
    public ControlTextBgBorderFrag_ViewBinding(final ControlTextBgBorderFrag target, View source) {
        this.target = target;

        View view;
        target.sbValue = Utils.findRequiredViewAsType(source, R.id.sb_values, "field 'sbValue'", SeekBar.class);
        target.rvListColors = Utils.findRequiredViewAsType(source, R.id.rv_list_colors, "field 'rvListColors'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_desc_size, "method 'descSize'");
        viewDescSize = view;
        view.setOnClickListener(new BorderClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.iv_inc_size, "method 'incSize'");
        viewIncSize = view;
        view.setOnClickListener(new BorderClickListener(target, 1));
    }

    @Override
    @CallSuper
    public final void unbind() {
        ControlTextBgBorderFrag target = this.target;
        // target doubles as the bound flag, so null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbValue = null;
        target.rvListColors = null;

        // Listeners are removed before the view references are dropped, so the icons keep no link
        // back to the fragment.
        viewDescSize.setOnClickListener(null);
        viewDescSize = null;
        viewIncSize.setOnClickListener(null);
        viewIncSize = null;
    }
}
