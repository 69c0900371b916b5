/*
 * A debounced click for the corner-radius buttons of the text background round panel. It forwards
 * each click to the fragment's descSize or incSize, depending on the index the listener was built
 * with.
 */
package click;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.control.textbg.ControlTextBgRoundFrag;

public final class RoundClickListener extends DebouncingOnClickListener {
    public final ControlTextBgRoundFrag frag;
    public final int index;

    @Override
    public final void doClick(View v) {
        // Index 0 lowers the corner radius; every other index raises it.
        if (index == 0) {
            frag.descSize();
        } else {
            frag.incSize();
        }
    }

    /**
     * The index is fixed here, so each instance serves one button.
     */
    public RoundClickListener(ControlTextBgRoundFrag frag, int index) {
        super();
        this.index = index;
        this.frag = frag;
    }
}
