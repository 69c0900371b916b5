/*
 * Centres the selected item from the align page: a debounced click calls PagePosRelativeFrag's
 * horizontal or vertical centring, chosen by the fixed index.
 */
package poscontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.control.position.PagePosRelativeFrag;

/**
 * 0 centres horizontally; every other index centres vertically.
 */
public final class RelativeButtonListener extends DebouncingOnClickListener {
    public final PagePosRelativeFrag frag;
    public final int index;

    public RelativeButtonListener(PagePosRelativeFrag frag, int index) {
        super();
        this.index = index;
        this.frag = frag;
    }

    @Override
    public final void doClick(View v) {
        // Any index other than 0, negatives included, takes the vertical branch.
        if (index == 0) {
            frag.centerHorizontal();
        } else {
            frag.centerVertical();
        }
    }
}
