package app.control;

import image.text.addtext.textonphoto.model.PresetFont;

/**
 * Owner of the font strip (ItemAdapter kind 1): applies the tapped font.
 */
public interface FontSelectionListener {
    void applyFont(PresetFont font);
}
