/*
 * Sends a debounced click from the rotate page's buttons to PagePosRotateFrag. The action is
 * picked by the index fixed at construction.
 */
package poscontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.control.position.PagePosRotateFrag;

/**
 * 0 removes the rotation, 1 turns +90, 2 turns -90, 3 one degree less, 4 one degree more.
 */
public final class RotateButtonListener extends DebouncingOnClickListener {
    public final PagePosRotateFrag frag;
    public final int index;

    public RotateButtonListener(PagePosRotateFrag frag, int index) {
        super();
        this.index = index;
        this.frag = frag;
    }

    @Override
    public final void doClick(View v) {
        // Indexes 0 to 3 are matched exactly; 4 and every other value call incAngle.
        switch (index) {
            case 0:
                frag.removeRotate();
                return;
            case 1:
                frag.rotatePos90();
                return;
            case 2:
                frag.rotateNeg90();
                return;
            case 3:
                frag.descAngle();
                return;
            default:
                frag.incAngle();
                return;
        }
    }
}
