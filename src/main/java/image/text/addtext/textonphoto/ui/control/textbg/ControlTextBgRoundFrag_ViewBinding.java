/*
 * Wires ControlTextBgRoundFrag's seek bar into its field and attaches a RoundClickListener with
 * codes 0 and 1 to the minus and plus icons, whose lookups name descSize and incSize. The
 * required-view helpers fail when an id is missing from the layout. unbind clears the field and
 * both click listeners. The target is set to null, so a repeat call throws IllegalStateException.
 */
package image.text.addtext.textonphoto.ui.control.textbg;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import click.RoundClickListener;

import image.text.addtext.textonphoto.R;

public class ControlTextBgRoundFrag_ViewBinding implements Unbinder {
    public ControlTextBgRoundFrag target;

    public View viewDescSize;
    public View viewIncSize;

    @UiThread
    public ControlTextBgRoundFrag_ViewBinding(final ControlTextBgRoundFrag target, View source) {
        this.target = target;

        View view;
        target.sbValue = Utils.findRequiredViewAsType(source, R.id.sb_values, "field 'sbValue'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.iv_desc_size, "method 'descSize'");
        viewDescSize = view;
        view.setOnClickListener(new RoundClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.iv_inc_size, "method 'incSize'");
        viewIncSize = view;
        view.setOnClickListener(new RoundClickListener(target, 1));
    }

    @Override
    @CallSuper
    public final void unbind() {
        ControlTextBgRoundFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbValue = null;

        viewDescSize.setOnClickListener(null);
        viewDescSize = null;
        viewIncSize.setOnClickListener(null);
        viewIncSize = null;
    }
}
