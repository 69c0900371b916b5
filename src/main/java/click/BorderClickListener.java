/*
 * A debounced click for the border-size buttons of the text background border panel. It forwards
 * each click to the fragment's descSize or incSize, depending on the index the listener was built
 * with.
 */
package click;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.control.textbg.ControlTextBgBorderFrag;

public final class BorderClickListener extends DebouncingOnClickListener {
    public final ControlTextBgBorderFrag frag;
    public final int index;

    @Override
    public final void doClick(View v) {
        // Index 0 narrows the border; every other index widens it.
        if (index == 0) {
            frag.descSize();
        } else {
            frag.incSize();
        }
    }

    /**
     * The index is fixed here, so each instance serves one button.
     */
    public BorderClickListener(ControlTextBgBorderFrag frag, int index) {
        super();
        this.index = index;
        this.frag = frag;
    }
}
