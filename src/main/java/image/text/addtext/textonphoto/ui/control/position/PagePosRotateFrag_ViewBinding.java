/*
 * Binds PagePosRotateFrag's seek bar and value label when ButterKnife binds the fragment. Each of
 * its five buttons gets a RotateButtonListener holding the fragment and an index from 0 to 4.
 * unbind clears target first, so a second call throws, then nulls both fields and removes every
 * listener.
 */
package image.text.addtext.textonphoto.ui.control.position;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import poscontrol.RotateButtonListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

public class PagePosRotateFrag_ViewBinding implements Unbinder {
    public PagePosRotateFrag target;

    public View viewRemoveRotate;
    public View viewRotatePos90;
    public View viewRotateNeg90;
    public View viewDescAngle;
    public View viewIncAngle;

    /**
     * Indices follow the descriptions: 0 reset, 1 plus 90, 2 minus 90, 3 minus one degree, 4 plus
     * one degree. iv_desc_size and iv_inc_size are also used in other layouts here, but each
     * lookup searches only this source view.
     */
    public PagePosRotateFrag_ViewBinding(PagePosRotateFrag target, View source) {
        this.target = target;

        target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb_values, "field 'seekBar'", SeekBar.class);
        target.tvCurValue = Utils.findRequiredViewAsType(source, R.id.tv_cur_value, "field 'tvCurValue'", TextView.class);
        viewRemoveRotate = Utils.findRequiredView(source, R.id.iv_disable, "method 'removeRotate'");
        viewRemoveRotate.setOnClickListener(new RotateButtonListener(target, 0));
        viewRotatePos90 = Utils.findRequiredView(source, R.id.iv_rotate_pos_90, "method 'rotatePos90'");
        viewRotatePos90.setOnClickListener(new RotateButtonListener(target, 1));
        viewRotateNeg90 = Utils.findRequiredView(source, R.id.iv_rotate_neg_90, "method 'rotateNeg90'");
        viewRotateNeg90.setOnClickListener(new RotateButtonListener(target, 2));
        viewDescAngle = Utils.findRequiredView(source, R.id.iv_desc_size, "method 'descAngle'");
        viewDescAngle.setOnClickListener(new RotateButtonListener(target, 3));
        viewIncAngle = Utils.findRequiredView(source, R.id.iv_inc_size, "method 'incAngle'");
        viewIncAngle.setOnClickListener(new RotateButtonListener(target, 4));
    }

    /**
     * Afterwards seekBar and tvCurValue are null, so showRotation and anything else that touches
     * them cannot run on this fragment.
     */
    @Override
    public final void unbind() {
        PagePosRotateFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seekBar = null;
        target.tvCurValue = null;

        viewRemoveRotate.setOnClickListener(null);
        viewRemoveRotate = null;
        viewRotatePos90.setOnClickListener(null);
        viewRotatePos90 = null;
        viewRotateNeg90.setOnClickListener(null);
        viewRotateNeg90 = null;
        viewDescAngle.setOnClickListener(null);
        viewDescAngle = null;
        viewIncAngle.setOnClickListener(null);
        viewIncAngle = null;
    }
}
