/*
 * Records finger strokes as path-and-paint pairs and replays them all on every draw. A touch-down
 * starts a path with a fresh paint, each move extends it with a smoothing curve, and an up or
 * cancel pushes it onto strokes and notifies listener. Eraser strokes sit in the same stack with a
 * clearing paint, so they replay in order and wipe only the strokes drawn before them. Starting
 * any stroke empties redoStrokes.
 */
package app.editor.model;

import editor.EditorListener;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

/**
 * Finger drawing over the photo. Touches draw only while drawEnabled; eraserMode erases strokes
 * already drawn. The strokes are part of the picture, as this view is a child of PhotoEditorView.
 */
public class DrawingView extends View {
    /** Colour and width of the next brush stroke. */
    public static class ShapeBuilder {
        public int color = Color.BLACK;
        public float size = 25f;
    }

    public boolean drawEnabled;
    public boolean eraserMode;
    public final Stack<Pair<Path, Paint>> strokes = new Stack<>();
    public final Stack<Pair<Path, Paint>> redoStrokes = new Stack<>();
    public EditorListener listener;
    private final ShapeBuilder shapeBuilder = new ShapeBuilder();
    private float eraserSize = 25f;
    private Path path;
    private Paint paint;
    private float lastX;
    private float lastY;

    public DrawingView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public ShapeBuilder getCurrentShapeBuilder() {
        return shapeBuilder;
    }

    public void setBrushEraserSize(float size) {
        eraserSize = size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes go to their own layer, so the eraser clears strokes only, not the photo below.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (Pair<Path, Paint> s : strokes) {
            canvas.drawPath(s.first, s.second);
        }
        if (path != null) {
            canvas.drawPath(path, paint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawEnabled) {
            // Returning false for the down event leaves the gesture unhandled here, so no later
            // events of that gesture arrive.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setColor(shapeBuilder.color);
                // The eraser width comes from setBrushEraserSize and the brush width from
                // shapeBuilder. The colour is still set in eraser mode, but CLEAR ignores it.
                paint.setStrokeWidth(eraserMode ? eraserSize : shapeBuilder.size);
                if (eraserMode) {
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                path = new Path();
                path.moveTo(x, y);
                // This zero-length segment means a tap with no move still leaves a dot, drawn by
                // the round cap.
                path.lineTo(x, y);
                // A new stroke makes undone strokes unreachable for redo.
                redoStrokes.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (path != null) {
                    // The previous point is the control point and the midpoint is the end. For
                    // example, last (10,10) and now (20,30) end the segment at (15,20), which
                    // rounds the corners between touch samples.
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (path != null) {
                    // Closes the path at the lift point, because the last curve stopped at a
                    // midpoint.
                    path.lineTo(x, y);
                    strokes.push(new Pair<>(path, paint));
                    path = null;
                    if (listener != null) {
                        listener.onEditorUpdated();
                    }
                }
                break;
        }
        // These are updated on every event, including the down, so the first move curves from the
        // touch-down point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
