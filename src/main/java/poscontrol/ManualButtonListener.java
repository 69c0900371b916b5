/*
 * Routes a debounced click from one of the manual position buttons to PagePosManualFrag. The
 * action is picked by the index fixed at construction.
 */
package poscontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.control.position.PagePosManualFrag;

/**
 * 0 step down, 1 step up, 2 move down, 3 move up, 4 move left, 5 move right.
 */
public final class ManualButtonListener extends DebouncingOnClickListener {
    public final PagePosManualFrag frag;
    public final int index;

    public ManualButtonListener(PagePosManualFrag frag, int index) {
        super();
        this.index = index;
        this.frag = frag;
    }

    @Override
    public final void doClick(View v) {
        // Indexes 0 to 4 are matched exactly; 5 and any other value, negatives included, fall to
        // moveRightStep.
        switch (index) {
            case 0:
                frag.descStep();
                return;
            case 1:
                frag.incStep();
                return;
            case 2:
                frag.moveDownStep();
                return;
            case 3:
                frag.moveUpStep();
                return;
            case 4:
                frag.moveLeftStep();
                return;
            default:
                frag.moveRightStep();
                return;
        }
    }
}
