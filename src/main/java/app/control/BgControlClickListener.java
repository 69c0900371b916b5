package app.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.control.ControlBgBrightnessFrag;

/**
 * Routes a debounced click to one of six actions on ControlBgBrightnessFrag. The action is chosen
 * by an index fixed at construction, so one class serves several buttons, each built with its own
 * index.
 */
public final class BgControlClickListener extends DebouncingOnClickListener {
    public final ControlBgBrightnessFrag frag;
    public final int index;

    @Override
    public final void doClick(View v) {
        // Indices 0 to 4 have their own cases. Any other value, including negatives, runs
        // incSizeBlur.
        switch (this.index) {
            case 0:
                this.frag.onSelectBlur();
                return;
            case 1:
                this.frag.onSelectMosaic();
                return;
            case 2:
                this.frag.descBrightness();
                return;
            case 3:
                this.frag.incBrightness();
                return;
            case 4:
                this.frag.descSizeBlur();
                return;
            default:
                this.frag.incSizeBlur();
                return;
        }
    }

    public BgControlClickListener(ControlBgBrightnessFrag frag, int index) {
        super();
        this.index = index;
        this.frag = frag;
    }
}
