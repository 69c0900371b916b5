/*
 * Turns a debounced click into a border-size step on ControlTextBorderFrag. Index 0 decreases the
 * size and any other index increases it.
 */
package app.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.control.ControlTextBorderFrag;

public final class TextBorderClickListener extends DebouncingOnClickListener {
    public final ControlTextBorderFrag frag;
    public final int index;

    @Override
    public final void doClick(View v) {
        switch (this.index) {
            case 0:
                this.frag.descSize();
                return;
            default:
                this.frag.incSize();
                return;
        }
    }

    /**
     * The index is fixed per instance, so each button needs its own listener.
     */
    public TextBorderClickListener(ControlTextBorderFrag frag, int index) {
        super();
        this.index = index;
        this.frag = frag;
    }
}
