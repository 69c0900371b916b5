package app.editor.model;

import android.graphics.Bitmap;

/** Result of an ExportTask. */
public interface EditorCallback {
    void onBitmapCreated(Bitmap bitmap);

    void onFailure(Exception error);
}
