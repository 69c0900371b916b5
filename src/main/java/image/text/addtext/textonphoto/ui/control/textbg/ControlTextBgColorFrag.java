package image.text.addtext.textonphoto.ui.control.textbg;

import app.control.ColorPickerFrag;
import app.editor.model.ItemType;
import app.editor.model.TextLayer;

/**
 * "Color" page of the text background panel: the swatch row sets the background fill of the
 * selected text layer.
 */
public class ControlTextBgColorFrag extends ColorPickerFrag {
    public TextLayer textSticker;

    @Override
    public final Integer getCurrentColor() {
        return textSticker.bgStyle.bgColor;
    }

    @Override
    public final void setCurrentColor(int color) {
        textSticker.bgStyle.bgColor = color;
        textSticker.updateBackground();
    }

    /**
     * Only a text layer has a background to colour.
     */
    @Override
    public final boolean bindShape() {
        if (element != null && element.getItemType() == ItemType.TEXT) {
            textSticker = (TextLayer) element;
            return true;
        }
        return false;
    }
}
