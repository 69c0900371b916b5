package listener;

import android.widget.SeekBar;

import app.editor.model.TextLayer;
import image.text.addtext.textonphoto.ui.control.ControlFontFrag;
import image.text.addtext.textonphoto.ui.control.ControlTextBorderFrag;
import image.text.addtext.textonphoto.ui.control.ControlTransparentFrag;
import image.text.addtext.textonphoto.ui.control.handdraw.ControlHandDrawFrag;
import image.text.addtext.textonphoto.ui.control.textbg.ControlTextBgBorderFrag;
import image.text.addtext.textonphoto.ui.control.textbg.ControlTextBgRoundFrag;

/**
 * One seek-bar listener for several panels; mode names the panel: 2 font size, 3 text outline
 * width, 4 opacity, 5 brush size, 6 text background border width, 7 text background corner radius.
 * Only user drags are applied, so progress set from code never writes back.
 */
public final class FontSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final Object frag;
    public final int mode;

    public FontSeekBarListener(Object frag, int mode) {
        this.frag = frag;
        this.mode = mode;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) return;
        TextLayer layer;
        switch (mode) {
            case 2:
                // progress 0..99 is font size 1..100
                ((ControlFontFrag) frag).applyFontSize(progress + 1);
                break;
            case 3:
                ((ControlTextBorderFrag) frag).setBorderWidth(progress);
                break;
            case 4:
                ((ControlTransparentFrag) frag).setTransparency(progress);
                break;
            case 5:
                // progress 0..99 is brush size 1..100
                ((ControlHandDrawFrag) frag).setBrushSizeDelayed(progress + 1);
                break;
            case 6:
                layer = ((ControlTextBgBorderFrag) frag).textSticker;
                if (layer != null) {
                    layer.bgStyle.borderWidth = progress;
                    layer.updateBackground();
                }
                break;
            default:
                layer = ((ControlTextBgRoundFrag) frag).textSticker;
                if (layer != null) {
                    layer.bgStyle.cornerRadius = progress;
                    layer.updateBackground();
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
