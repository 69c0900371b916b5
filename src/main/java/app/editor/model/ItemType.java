/*
 * Kinds of editor layer; each layer's root view is tagged with one.
 */
package app.editor.model;

public enum ItemType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI,
    SHAPE;

    ItemType() {
    }
}
