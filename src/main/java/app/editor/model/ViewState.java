package app.editor.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/** Layer views of the editor and the current selection. */
public class ViewState {
    public View selectedView;
    public final List<View> addedViews = new ArrayList<>();
    public final Stack<View> redoViews = new Stack<>();
    public OverlayHandles selectedLayer;
    public ImageListener listener;
}
