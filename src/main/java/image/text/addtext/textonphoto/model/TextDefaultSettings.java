/*
 * Holds default text styling: an alignment code, color, font, size, and the bold, italic, strike,
 * underline and justify flags.
 */
package image.text.addtext.textonphoto.model;

/**
 * With no constructor, a new instance starts with align 0, which is ALIGN_LEFT, color and text
 * size 0, every flag false and font null.
 */
public class TextDefaultSettings {
    /**
     * The align field takes one of these four codes; nothing in this class checks that a value
     * passed to setAlign is one of them.
     */
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_JUSTIFY = 3;
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_RIGHT = 1;
    private int align;
    private int color;
    private PresetFont font;
    private boolean isBold;
    private boolean isItalic;
    /**
     * Kept apart from align, so isJustify and ALIGN_JUSTIFY are not linked here; setting one does
     * not change the other.
     */
    private boolean isJustify;
    private boolean isStrike;
    private boolean isUnderline;
    private int textSize;

    public boolean isBold() {
        return this.isBold;
    }

    public void setBold(boolean bold) {
        this.isBold = bold;
    }

    public boolean isItalic() {
        return this.isItalic;
    }

    public void setItalic(boolean italic) {
        this.isItalic = italic;
    }

    public boolean isStrike() {
        return this.isStrike;
    }

    public void setStrike(boolean strike) {
        this.isStrike = strike;
    }

    public boolean isUnderline() {
        return this.isUnderline;
    }

    public void setUnderline(boolean underline) {
        this.isUnderline = underline;
    }

    public boolean isJustify() {
        return this.isJustify;
    }

    public void setJustify(boolean justify) {
        this.isJustify = justify;
    }

    public int getTextSize() {
        return this.textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getAlign() {
        return this.align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public PresetFont getFont() {
        return this.font;
    }

    public void setFont(PresetFont font) {
        this.font = font;
    }
}
