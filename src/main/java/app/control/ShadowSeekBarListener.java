/*
 * Forwards seek bar moves to the shadow of the text layer held by ControlTextShadowFrag. mode 0
 * drives the X offset, 1 the Y offset, and any other value the blur. Changes made in code, with
 * fromUser false, are ignored, so setting a bar's progress programmatically does not write back to
 * the layer.
 */
package app.control;

import android.widget.SeekBar;

import app.editor.model.TextLayer;
import image.text.addtext.textonphoto.ui.control.ControlTextShadowFrag;

public final class ShadowSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;
    public final ControlTextShadowFrag frag;

    public ShadowSeekBarListener(ControlTextShadowFrag frag, int mode) {
        this.mode = mode;
        this.frag = frag;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For the offset modes, nothing happens when the fragment has no text layer.
        switch (mode) {
            case 0:
                if (fromUser) {
                    TextLayer layer = frag.textLayer;
                    if (layer != null) {
                        // progress 0..200 maps to an offset of -100..100
                        layer.transform.offsetX = progress - 100;
                        layer.refresh();
                    }
                }
                break;

            case 1:
                if (fromUser) {
                    TextLayer layer = frag.textLayer;
                    if (layer != null) {
                        // The Y offset uses the same mapping: progress 150 gives an offset of 50.
                        layer.transform.offsetY = progress - 100;
                        layer.refresh();
                    }
                }
                break;
            default:
                // Blur takes the raw progress value with no shift.
                if (fromUser) frag.setShadowBlur(progress);
                break;
        }
    }
}
