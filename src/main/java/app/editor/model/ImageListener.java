package app.editor.model;

/** Selection events of the layers: a layer tapped, or the selection cleared (null). */
public interface ImageListener {
    void onOverlaySelected(OverlayHandles layer);

    void setImage(OverlayHandles layer);
}
