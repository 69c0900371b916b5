/*
 * Keeps the editor view's children and ViewState.addedViews in step. add appends a layer to both,
 * remove takes it from both and pushes it onto redoViews, and each change notifies listener.
 */
package app.editor.model;

import editor.EditorListener;
import android.widget.RelativeLayout;

import app.graphics.BitmapCache;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

/** Adds layers to the editor view and removes them, keeping the view state and listener told. */
public class LayerManager {
    public final PhotoEditorView editorView;
    public final ViewState state;
    public final BitmapCache boxHelper;
    public EditorListener listener;

    public LayerManager(PhotoEditorView editorView, ViewState state, BitmapCache boxHelper) {
        this.editorView = editorView;
        this.state = state;
        this.boxHelper = boxHelper;
    }

    public void add(OverlayHandles layer) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Every new layer starts centred at wrap-content size; later placement comes from its
        // translation.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        editorView.addView(layer.rootView, params);
        state.addedViews.add(layer.rootView);
        if (listener != null) {
            listener.onEditorUpdated();
        }
    }

    /** Removes the layer; a selected layer is deselected first. */
    public void remove(OverlayHandles layer) {
        if (state.selectedLayer == layer) {
            // Clearing the selection first keeps selectedLayer from naming a view that is no
            // longer in the editor.
            boxHelper.clearOverlays();
        }
        editorView.removeView(layer.rootView);
        // Only a layer found in addedViews is pushed for redo, so removing the same layer twice
        // pushes it once.
        if (state.addedViews.remove(layer.rootView)) {
            state.redoViews.push(layer.rootView);
        }
        if (listener != null) {
            listener.onEditorUpdated();
        }
    }
}
