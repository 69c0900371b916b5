/*
 * Routes taps on a ControlTextSpacingFrag's spacing buttons to one of four adjustments, chosen by
 * the action code fixed at construction, with rapid repeat clicks debounced.
 */
package app.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.control.ControlTextSpacingFrag;

public final class TextSpacingClickListener extends DebouncingOnClickListener {

    /**
     * 0 and 1 decrease and increase letter spacing, 2 decreases line spacing, and any other value
     * increases it.
     */
    public final int action;
    public final ControlTextSpacingFrag frag;

    public TextSpacingClickListener(ControlTextSpacingFrag frag, int action) {
        super();
        this.action = action;
        this.frag = frag;
    }

    @Override
    public final void doClick(View v) {
        switch (action) {
            case 0:
                frag.descSizeLetter();
                break;
            case 1:
                frag.incSizeLetter();
                break;
            case 2:
                frag.descSizeLine();
                break;
            default:
                frag.incSizeLine();
                break;
        }
    }
}
