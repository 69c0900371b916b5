/*
 * Forwards seek bar changes to ControlBgBrightnessFrag, with mode choosing between brightness and
 * blur size.
 */
package app.control;

import android.widget.SeekBar;

import image.text.addtext.textonphoto.ui.control.ControlBgBrightnessFrag;

public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final ControlBgBrightnessFrag frag;

    public BrightnessSeekListener(ControlBgBrightnessFrag frag, int mode) {
        this.mode = mode;
        this.frag = frag;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Mode 0 updates the label, stores progress as the brightness in the fragment's shared
        // settings object and re-applies that object to the editor. Any other mode passes progress
        // to applyBlurSize.
        switch (this.mode) {
            case 0:
                // Changes with fromUser false are ignored, so setting the bar's position from code
                // does not re-apply settings.
                if (fromUser) {
                    this.frag.updateBrightnessLabel(progress);
                    this.frag.settings.brightness = progress;
                    this.frag.editor.applyBackgroundSettings(this.frag.settings);
                    return;
                }
                return;
            default:
                if (fromUser) {
                    this.frag.applyBlurSize(progress);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
