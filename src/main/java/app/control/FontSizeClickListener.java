/*
 * Routes taps on a ControlFontFrag's font controls to one of three actions, picked by the action
 * code fixed at construction; the debouncing base class runs doClick and drops rapid repeat
 * clicks.
 */
package app.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.control.ControlFontFrag;

public final class FontSizeClickListener extends DebouncingOnClickListener {

    /**
     * 0 decreases the font size, 1 increases it, and any other value expands the font list.
     */
    public final int action;
    public final ControlFontFrag frag;

    public FontSizeClickListener(ControlFontFrag frag, int action) {
        super();
        this.action = action;
        this.frag = frag;
    }

    @Override
    public final void doClick(View v) {
        switch (action) {
            case 0:
                frag.descFontSize1();
                break;
            case 1:
                frag.incFontSize1();
                break;
            default:
                frag.clickExpandFontsList();
                break;
        }
    }
}
