/*
 * Handles the shadow step buttons through ButterKnife's DebouncingOnClickListener, which calls
 * doClick and drops rapid repeat taps. action chooses the adjustment on ControlTextShadowFrag: 0
 * and 1 lower and raise X, 2 and 3 lower and raise Y, 4 lowers blur, and any other value raises
 * blur.
 */
package app.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.control.ControlTextShadowFrag;

public final class ShadowAdjustClickListener extends DebouncingOnClickListener {

    public final int action;
    public final ControlTextShadowFrag frag;

    public ShadowAdjustClickListener(ControlTextShadowFrag frag, int action) {
        super();
        this.action = action;
        this.frag = frag;
    }

    @Override
    public final void doClick(View v) {
        switch(action) {
            case 0:
                frag.descSizeX();
                break;
            case 1:
                frag.incSizeX();
                break;
            case 2:
                frag.descSizeY();
                break;
            case 3:
                frag.incSizeY();
                break;
            case 4:
                frag.descSizeBlur();
                break;
            default:
                frag.incSizeBlur();
        }
    }
}
