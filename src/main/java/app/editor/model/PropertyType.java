/*
 * Twelve property kinds, from size and color through to font path, as plain constants.
 */
package app.editor.model;

public enum PropertyType {
    SIZE,
    COLOR,
    GRAVITY,
    FONT_FAMILY,
    BACKGROUND,
    TEXT_APPEARANCE,
    TEXT_STYLE,
    TEXT_FLAG,
    SHADOW,
    BORDER,
    JUSTIFY,
    FONT_PATH;

    PropertyType() {
    }
}
