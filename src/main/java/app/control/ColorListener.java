package app.control;

/**
 * Owner of a colour swatch list (ColorOptionsAdapter mode 0): a BaseColorFrag that applies the
 * tapped colour.
 */
public interface ColorListener {
    Integer getCurrentColor();

    void setCurrentColor(int color);
}
