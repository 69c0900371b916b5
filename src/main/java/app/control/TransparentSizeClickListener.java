/*
 * Routes taps on a ControlTransparentFrag's two size buttons, decreasing on action 0 and
 * increasing on any other value; the debouncing base class drops clicks that arrive in quick
 * succession.
 */
package app.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.control.ControlTransparentFrag;

public final class TransparentSizeClickListener extends DebouncingOnClickListener {

    public final int action;
    public final ControlTransparentFrag frag;

    public TransparentSizeClickListener(ControlTransparentFrag frag, int action) {
        super();
        this.action = action;
        this.frag = frag;
    }

    @Override
    public final void doClick(View v) {
        switch (action) {
            case 0:
                frag.descSize();
                break;
            default:
                frag.incSize();
                break;
        }
    }
}
