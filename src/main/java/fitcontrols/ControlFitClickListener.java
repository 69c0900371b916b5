/*
 * Routes a debounced click on the fit-background page to the fragment. The index given at
 * construction picks blur for 0 and mosaic for every other value. DebouncingOnClickListener calls
 * doClick and drops taps that come in quick succession.
 */
package fitcontrols;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.control.fit.ControlFitBgFrag;

/**
 * Clicks of the fit-background page: index 0 blur, any other index mosaic.
 */
public final class ControlFitClickListener extends DebouncingOnClickListener {
    public final ControlFitBgFrag frag;
    public final int index;

    @Override
    public final void doClick(View v) {
        switch (this.index) {
            case 0:
                this.frag.onSelectBlur();
                return;
            // Any index other than 0, for example 1 or -1, selects mosaic.
            default:
                this.frag.onSelectMosaic();
                return;
        }
    }

    public ControlFitClickListener(ControlFitBgFrag frag, int index) {
        super();
        this.index = index;
        this.frag = frag;
    }
}
