package builder;

import android.content.Context;
import android.graphics.Typeface;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/** Settings of a BackgroundState: its view, two-finger rotation of layers, a default text font. */
public class EditorBuilder {
    public final Context context;
    public final PhotoEditorView editorView;
    public boolean zoomable = true;
    public Typeface textTypeface;

    public EditorBuilder(Context context, PhotoEditorView editorView) {
        this.context = context;
        this.editorView = editorView;
    }
}
