/*
 * Applies SeekBar moves to the spacing of the ControlTextSpacingFrag's text layer, with one
 * instance per bar. Only user-driven changes are written, so setting progress from code to show
 * the current value is not written back. Nothing happens while no layer is set.
 */
package app.control;

import android.widget.SeekBar;

import app.editor.model.TextLayer;
import image.text.addtext.textonphoto.ui.control.ControlTextSpacingFrag;

public final class TextSpacingSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * 0 drives line spacing; any other value drives letter spacing.
     */
    public final int mode;
    public final ControlTextSpacingFrag frag;

    public TextSpacingSeekListener(ControlTextSpacingFrag frag, int mode) {
        this.mode = mode;
        this.frag = frag;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                if (!fromUser) return;
                TextLayer layer = frag.textLayer;
                if (layer != null) {
                    // progress 50 means no extra line spacing
                    layer.textView.setLineSpacing(progress - 50, 1.0f);
                }
                break;
            default:
                if (!fromUser) return;
                layer = frag.textLayer;
                if (layer != null) {
                    // Letter spacing is in ems as progress over 100, so progress 25 gives 0.25 em.
                    layer.textView.setLetterSpacing( (progress) / 100f);
                }
                break;

        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

}
