package poscontrol;

import android.text.Editable;
import android.text.TextWatcher;

import image.text.addtext.textonphoto.ui.control.position.PagePosManualFrag;

/**
 * Takes a typed step into PagePosManualFrag.stepSize; empty, non-numeric or non-positive text
 * leaves the step as it was.
 */
public final class StepTextWatcher implements TextWatcher {
    public final PagePosManualFrag frag;

    public StepTextWatcher(PagePosManualFrag frag) {
        this.frag = frag;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        try {
            int value = Integer.parseInt(s.toString().trim());
            if (value > 0) frag.stepSize = value;
        } catch (NumberFormatException e) {
            // not a number: the step stays
        }
    }
}
