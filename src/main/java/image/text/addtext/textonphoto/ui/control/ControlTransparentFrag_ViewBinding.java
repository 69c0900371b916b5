/*
 * Wires ControlTransparentFrag's seek bar, value label and two step icons when ButterKnife.bind
 * runs in its onCreateView; unbind clears them again.
 */
package image.text.addtext.textonphoto.ui.control;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

import app.control.TransparentSizeClickListener;

public class ControlTransparentFrag_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    public ControlTransparentFrag target;

    public View descSizeView;
    public View incSizeView;

    public ControlTransparentFrag_ViewBinding(final ControlTransparentFrag target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the id is absent or has the wrong view type.
        target.sbValue = Utils.findRequiredViewAsType(source, R.id.sb_transparent_value, "field 'sbValue'", SeekBar.class);
        target.tvCurValue = Utils.findRequiredViewAsType(source, R.id.tv_cur_value, "field 'tvCurValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_desc_size, "method 'descSize'");
        descSizeView = view;
        // Index 0 goes with the decrease icon and 1 with the increase icon.
        view.setOnClickListener(new TransparentSizeClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.iv_inc_size, "method 'incSize'");
        incSizeView = view;
        view.setOnClickListener(new TransparentSizeClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        ControlTransparentFrag target = this.target;//object target truyen vao ben ngoai
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");//neu target = null
        }
        this.target = null;
        target.sbValue = null;//gan target  lan luot, null ....
        target.tvCurValue = null;
        this.descSizeView.setOnClickListener(null);//view 1
        this.descSizeView = null;//view =null
        this.incSizeView.setOnClickListener(null);//va view 2
        this.incSizeView = null;
    }
}
