package app.editor.model;

import effect.BackgroundSettings;
import builder.EditorBuilder;
import editor.EditorListener;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.graphics.BitmapCache;
import background.GradientModel;
import image.text.addtext.textonphoto.data.AppHelpers;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * The editor's presenter: its layers, drawing and background. mode is the fill of a fixed-ratio
 * frame: 0 none (free ratio), 1 blurred photo, 2 mosaic of the photo, 3 backgroundColor,
 * 4 backgroundGradient. The worker renders the photo from the original: messages 1 (new
 * settings), 4 (new filter) and 5 (new original), each {Bitmap original, settings, filter (slots
 * 1 and 2 swapped for 4), Integer mode, String ratio, Runnable onDone}.
 */
public class BackgroundState implements ImageListener {
    public EditorListener callback;
    public final PhotoEditorView editorView;
    public final DrawingView drawView;
    public final ViewState graphicHelper = new ViewState();
    /** The box helper: clearOverlays() hides the handles and clears the selection. */
    public final BitmapCache controller;
    public final LayerManager textManager;
    public final boolean zoomable;
    public final Typeface textConfig;
    public int mode;
    public int backgroundColor;
    public GradientModel backgroundGradient;
    public BackgroundSettings backgroundSettings = new BackgroundSettings();
    public FilterType appliedFilter = FilterType.NONE;
    public final HandlerThread workerThread = new HandlerThread("editor-worker");
    public final Handler workerHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Last filter result, so new settings do not filter the same original again (worker only).
    private Bitmap filteredFrom;
    private FilterType filteredWith;
    private Bitmap filtered;

    public BackgroundState(EditorBuilder builder) {
        editorView = builder.editorView;
        drawView = editorView.getDrawingView();
        zoomable = builder.zoomable;
        textConfig = builder.textTypeface;
        graphicHelper.listener = this;
        controller = new BitmapCache(0, editorView, graphicHelper);
        textManager = new LayerManager(editorView, graphicHelper, controller);
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper(), this::handleMessage);
    }

    /** A touch handler for a new layer; rotationEnabled allows two-finger rotation. */
    public TextEditorView createLayerHandle(boolean rotationEnabled) {
        return new TextEditorView(editorView.getContext(), rotationEnabled);
    }

    /** Adds the layer centred and selects it, which opens its tool menu. */
    public void addGraphic(OverlayHandles layer) {
        if (layer instanceof ImageLayer && layer.contentView.getLayoutParams().width < 0) {
            ((ImageLayer) layer).fit(editorView.getWidth() > 0 ? editorView.getWidth() / 2 : 400);
        }
        textManager.add(layer);
        // Selected as a tap would; its tool menu opens from the posted EditorTaskRunnable 2.
        new TapGestureListener(layer.handle).onSingleTapUp(null);
    }

    /** Shows a new photo (or colour) as it is: no filter, default settings. */
    public void setSource(Bitmap bitmap) {
        editorView.setSourceBitmap(bitmap);
        editorView.getSource().setVisibility(View.VISIBLE);
        appliedFilter = FilterType.NONE;
        backgroundSettings = new BackgroundSettings();
    }

    /** Fills the frame around the photo with a blurred copy of it (mode 1). */
    public void applyBlur(Runnable onDone) {
        fitBackground(1, onDone);
    }

    /** Fills the frame around the photo with a mosaic of it (mode 2). */
    public void applyMosaic(Runnable onDone) {
        fitBackground(2, onDone);
    }

    @Override
    public void onOverlaySelected(OverlayHandles layer) {
        if (callback != null) {
            callback.onItemSelected(layer);
        }
    }

    @Override
    public void setImage(OverlayHandles layer) {
        if (callback != null) {
            if (layer == null) {
                callback.onItemDeselected();
            } else {
                callback.onItemSelected(layer);
            }
        }
    }

    private void fitBackground(int fitMode, Runnable onDone) {
        mode = fitMode;
        editorView.getSource().setVisibility(View.VISIBLE);
        Bitmap shown = editorView.getBgBitmap();
        String ratio = currentRatio();
        workerHandler.post(() -> {
            Bitmap bg = shown == null ? null : createFitBackground(shown, fitMode, ratio);
            mainHandler.post(() -> showResult(null, bg, fitMode, onDone));
        });
    }

    private String currentRatio() {
        Object params = editorView.getLayoutParams();
        return params instanceof ConstraintLayout.LayoutParams ? ((ConstraintLayout.LayoutParams) params).dimensionRatio : null;
    }

    private boolean handleMessage(Message msg) {
        Object[] args = (Object[]) msg.obj;
        boolean filterFirst = msg.what == 4;
        Bitmap original = (Bitmap) args[0];
        BackgroundSettings settings = (BackgroundSettings) args[filterFirst ? 2 : 1];
        FilterType filter = (FilterType) args[filterFirst ? 1 : 2];
        int fitMode = (Integer) args[3];
        Runnable onDone = (Runnable) args[5];
        Bitmap shown = null;
        Bitmap bg = null;
        if (original != null) {
            shown = render(original, filter, settings);
            if (fitMode == 1 || fitMode == 2) {
                bg = createFitBackground(shown, fitMode, (String) args[4]);
            }
        }
        Bitmap result = shown;
        Bitmap fill = bg;
        mainHandler.post(() -> showResult(result, fill, fitMode, onDone));
        return true;
    }

    private void showResult(Bitmap shown, Bitmap bg, int fitMode, Runnable onDone) {
        if (shown != null) {
            editorView.getSource().setImageBitmap(shown);
        }
        // The fill is dropped when another fill was chosen meanwhile.
        if (bg != null && mode == fitMode) {
            editorView.setBackground(new BitmapDrawable(editorView.getResources(), bg));
        }
        if (onDone != null) {
            onDone.run();
        }
    }

    /** Filter, then brightness, then blur or mosaic, from the original. */
    private Bitmap render(Bitmap original, FilterType filter, BackgroundSettings s) {
        if (original != filteredFrom || filter != filteredWith) {
            filtered = filter == null ? original : filter.apply(original);
            filteredFrom = original;
            filteredWith = filter;
        }
        Bitmap out = filtered;
        if (s.brightness != 128) {
            out = FilterType.applyMatrix(out, new ColorMatrix(FilterType.scaleOffset(1f, 1f, 1f, s.brightness - 128)));
        }
        if (s.mode == 1 && s.blurSize > 0) {
            out = AppHelpers.blurBitmap(out, Math.max(1, s.blurSize / 2));
        } else if (s.mode == 2 && s.mosaicSize > 0) {
            Bitmap small = Bitmap.createScaledBitmap(out, Math.max(1, out.getWidth() / s.mosaicSize),
                    Math.max(1, out.getHeight() / s.mosaicSize), true);
            out = Bitmap.createScaledBitmap(small, out.getWidth(), out.getHeight(), false);
        }
        return out;
    }

    /** The fill of a ratio "w:h" frame: the photo centre-cropped and blurred, or as a mosaic. */
    private static Bitmap createFitBackground(Bitmap photo, int fitMode, String ratio) {
        if (fitMode == 2) {
            return AppHelpers.createMosaicBitmap(photo, ratio == null ? "" : ratio);
        }
        float aspect = (float) photo.getWidth() / photo.getHeight();
        try {
            String[] parts = ratio.split(":");
            float r = Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]);
            if (r > 0 && !Float.isInfinite(r)) {
                aspect = r;
            }
        } catch (Exception e) {
            // free or unreadable ratio: the photo's own shape
        }
        int w = aspect >= 1 ? 360 : Math.max(1, Math.round(360 * aspect));
        int h = aspect >= 1 ? Math.max(1, Math.round(360 / aspect)) : 360;
        Bitmap bg = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        float scale = Math.max((float) w / photo.getWidth(), (float) h / photo.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - photo.getWidth() * scale) / 2, (h - photo.getHeight() * scale) / 2);
        new Canvas(bg).drawBitmap(photo, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return AppHelpers.blurBitmap(bg, 4);
    }
}
