/*
 * onPreExecute runs on the UI thread and draws the view into drawn; doInBackground only trims that
 * bitmap; onPostExecute hands the result, or the stored error, to callback. The fields drawn and
 * error carry state between these three steps, and callback must be set before the task is
 * executed.
 */
package editor;

import app.editor.model.EditorCallback;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;

import app.graphics.BitmapCache;
import image.text.addtext.textonphoto.data.AppHelpers;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Renders the editor view (background, photo, strokes and layers, without handles) into a bitmap
 * for callback. The view is drawn on the UI thread; the transparent border is trimmed in the
 * background.
 */
public class ExportTask extends AsyncTask<String, Void, Bitmap> {
    public final PhotoEditorView editorView;
    public final BitmapCache boxHelper;
    public EditorCallback callback;
    public SaveOptions options = new SaveOptions();
    private Bitmap drawn;
    private Exception error;

    public ExportTask(PhotoEditorView editorView, BitmapCache boxHelper) {
        this.editorView = editorView;
        this.boxHelper = boxHelper;
    }

    @Override
    protected void onPreExecute() {
        try {
            // Overlays are cleared and both guide views hidden before drawing, so they do not show
            // up in the bitmap.
            boxHelper.clearOverlays();
            editorView.vVertical.setVisibility(android.view.View.GONE);
            editorView.vHorizntal.setVisibility(android.view.View.GONE);
            // A zero width or height makes createBitmap throw; the error is kept and drawn stays
            // null, so onPostExecute reports the failure.
            drawn = Bitmap.createBitmap(editorView.getWidth(), editorView.getHeight(), Bitmap.Config.ARGB_8888);
            editorView.draw(new Canvas(drawn));
        } catch (Exception e) {
            error = e;
        }
    }

    @Override
    protected Bitmap doInBackground(String... unused) {
        try {
            // With trimming off, or with nothing drawn, the drawn bitmap passes through unchanged.
            return drawn != null && options.transparencyEnabled ? AppHelpers.cropTransparent(drawn) : drawn;
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            // A null result with no stored exception is reported as an IllegalStateException.
            callback.onFailure(error != null ? error : new IllegalStateException("Nothing to export"));
            return;
        }
        if (options.overwrite) {
            // With overwrite set, boxHelper.scale is applied to the drawing view before the
            // callback receives the bitmap.
            boxHelper.scale(editorView.getDrawingView());
        }
        callback.onBitmapCreated(bitmap);
    }
}
