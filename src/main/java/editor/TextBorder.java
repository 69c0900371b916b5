package editor;

/** Background box of a text layer: fill colour, border colour and width, corner radius. */
public class TextBorder {
    public int bgColor;
    public int borderColor;
    public int borderWidth;
    public float cornerRadius;
}
