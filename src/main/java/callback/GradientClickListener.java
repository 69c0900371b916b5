/*
 * Sends a debounced button click to one of four SelectBgGradientActivity handlers, picked by the
 * action fixed at construction. butterknife's DebouncingOnClickListener calls doClick and ignores
 * quick repeat taps, so a double tap does not run a handler twice.
 */
package callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.selectbg.gradient.SelectBgGradientActivity;

/**
 * Debounced buttons of the gradient screen: 0 angle arrow, 1 start colour, 2 end colour, other save.
 */
public final class GradientClickListener extends DebouncingOnClickListener {
    public final SelectBgGradientActivity target;
    public final int action;

    public GradientClickListener(SelectBgGradientActivity target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void doClick(View view) {
        // Only 0, 1 and 2 have their own case, so an unknown action falls through to save.
        switch (action) {
            case 0:
                target.onClickArrowAngle();
                break;
            case 1:
                target.onSelectStartColor();
                break;
            case 2:
                target.onSelectEndColor();
                break;
            default:
                target.onClickSave();
                break;
        }
    }
}
