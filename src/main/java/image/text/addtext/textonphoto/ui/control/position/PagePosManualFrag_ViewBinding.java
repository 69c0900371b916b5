/*
 * Connects PagePosManualFrag to its layout when ButterKnife binds it. The step field is assigned.
 * Each of the six buttons, minus, plus and four moves, gets a ManualButtonListener holding the
 * fragment and an index from 0 to 5. unbind detaches those listeners, clears every reference and
 * throws if called a second time.
 */
package image.text.addtext.textonphoto.ui.control.position;

import android.view.View;
import android.widget.EditText;

import poscontrol.ManualButtonListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

public class PagePosManualFrag_ViewBinding implements Unbinder {
    public PagePosManualFrag target;

    public View viewDescStep;
    public View viewIncStep;
    public View viewMoveDown;
    public View viewMoveUp;
    public View viewMoveLeft;
    public View viewMoveRight;

    /**
     * Index order, as the descriptions show: 0 minus, 1 plus, 2 down, 3 up, 4 left, 5 right; this
     * differs from the order of the methods in the fragment.
     */
    public PagePosManualFrag_ViewBinding(PagePosManualFrag target, View source) {
        this.target = target;

        target.edStep = Utils.findRequiredViewAsType(source, R.id.ed_step, "field 'edStep'", EditText.class);
        viewDescStep = Utils.findRequiredView(source, R.id.iv_desc_size, "method 'descStep'");
        viewDescStep.setOnClickListener(new ManualButtonListener(target, 0));
        viewIncStep = Utils.findRequiredView(source, R.id.iv_inc_size, "method 'incStep'");
        viewIncStep.setOnClickListener(new ManualButtonListener(target, 1));
        viewMoveDown = Utils.findRequiredView(source, R.id.iv_move_down, "method 'moveDownStep'");
        viewMoveDown.setOnClickListener(new ManualButtonListener(target, 2));
        viewMoveUp = Utils.findRequiredView(source, R.id.iv_move_up, "method 'moveUpStep'");
        viewMoveUp.setOnClickListener(new ManualButtonListener(target, 3));
        viewMoveLeft = Utils.findRequiredView(source, R.id.iv_move_left, "method 'moveLeftStep'");
        viewMoveLeft.setOnClickListener(new ManualButtonListener(target, 4));
        viewMoveRight = Utils.findRequiredView(source, R.id.iv_move_right, "method 'moveRightStep'");
        viewMoveRight.setOnClickListener(new ManualButtonListener(target, 5));
    }

    /**
     * target goes into a local and the field is nulled first, so the check stops a second unbind;
     * then the step field and all six listeners are released.
     */
    @Override
    public final void unbind() {
        PagePosManualFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edStep = null;

        viewDescStep.setOnClickListener(null);
        viewDescStep = null;
        viewIncStep.setOnClickListener(null);
        viewIncStep = null;
        viewMoveDown.setOnClickListener(null);
        viewMoveDown = null;
        viewMoveUp.setOnClickListener(null);
        viewMoveUp = null;
        viewMoveLeft.setOnClickListener(null);
        viewMoveLeft = null;
        viewMoveRight.setOnClickListener(null);
        viewMoveRight = null;
    }
}
