/*
 * A debounced click for the hand-drawing panel. The index set in the constructor picks which
 * ControlHandDrawFrag method a click runs, and DebouncingOnClickListener calls doClick while
 * ignoring quick repeat taps.
 */
package clicks;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.control.handdraw.ControlHandDrawFrag;

/**
 * Clicks of the hand-drawing panel: 0 brush, 1 eraser, 2 smaller, 3 larger, any other clear all.
 */
public final class ButtonListener extends DebouncingOnClickListener {
    public final ControlHandDrawFrag frag;
    public final int index;

    @Override
    public final void doClick(View v) {
        // Every case returns, so exactly one fragment method runs per click.
        switch (this.index) {
            case 0:
                this.frag.onSelectBrush();
                return;
            case 1:
                this.frag.onSelectEraser();
                return;
            case 2:
                this.frag.descBrushSize();
                return;
            case 3:
                this.frag.incBrushSize();
                return;
            default:
                this.frag.onClearAll();
                return;
        }
    }

    /**
     * Both fields are final, so a listener cannot be moved to another button or fragment after it
     * is created.
     */
    public ButtonListener(ControlHandDrawFrag frag, int index) {
        super();
        this.index = index;
        this.frag = frag;
    }
}
