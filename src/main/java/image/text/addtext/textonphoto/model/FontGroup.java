/*
 * A labeled list of preset fonts with an int type; the constructor and setType accept any int,
 * while the three FONT_GROUP_TYPE constants name the values 0 to 2.
 */
package image.text.addtext.textonphoto.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FontGroup implements Serializable {
    /**
     * Values meant for type; nothing here checks that type is one of them.
     */
    public static final int FONT_GROUP_TYPE_LATIN = 0;
    public static final int FONT_GROUP_TYPE_OTHER = 1;
    public static final int FONT_GROUP_TYPE_IMPORTED = 2;
    private String label;
    private int type;
    private ArrayList<PresetFont> listFonts;

    public FontGroup(int type, String label) {
        this.type = type;
        this.label = label;
        this.listFonts = new ArrayList<>();
    }


    public void addFont(PresetFont font) {
        listFonts.add(font);
    }

    public String getLabel() {
        return label;
    }

    public ArrayList<PresetFont> getListFonts() {
        return listFonts;
    }

    public int getNumFont() {
        return listFonts.size();
    }

    public int getType() {
        return type;
    }

    public boolean isEmpty() {
        return listFonts.isEmpty();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Replaces the list with the given one, which addFont then changes directly; getNumFont and
     * isEmpty read whichever list is current and throw if it is null.
     */
    public void setListFonts(ArrayList<PresetFont> listFonts) {
        this.listFonts = listFonts;
    }

    public void setType(int type) {
        this.type = type;
    }
}
