package image.text.addtext.textonphoto.model;

import java.io.Serializable;

/**
 * A bundled font, read by Gson from assets/fonts/fonts_info.json: its display name, its asset path
 * and its group type (a FontGroup type index).
 */
public class PresetFont implements Serializable {
    private String name;
    private String relativePath;
    private int type;

    public String getName() {
        return name;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public int getType() {
        return type;
    }
}
