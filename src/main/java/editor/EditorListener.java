package editor;

import app.editor.model.OverlayHandles;

/** The editor screen, told when layers or strokes change and when the selection changes. */
public interface EditorListener {
    void onEditorUpdated();

    void onItemSelected(OverlayHandles layer);

    void onItemDeselected();
}
