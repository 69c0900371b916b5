package image.text.addtext.textonphoto.ui.font;

/**
 * Marker interface with no methods, implemented by the font activity base and the page fragment;
 * the page passes itself to its item adapter as one.
 */
public interface FontPicker {
}
