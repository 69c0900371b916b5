/*
 * Stacks a photo and a drawing layer in one RelativeLayout. The image view gets id 1, and the
 * hidden DrawingView gets id 2 and is aligned to all four edges of the image, so strokes share its
 * bounds. Two 2-pixel yellow centre guide lines, also hidden, are added last so they sit above
 * both. The bitmap shown and the one kept as the original are stored separately.
 */
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.editor.model.DrawingView;
import image.text.addtext.textonphoto.R;

public class PhotoEditorView extends RelativeLayout {
    public boolean clipSourceImage;
    public Bitmap originalBitmap;
    public DrawingView drawingView;
    public View vHorizntal;
    public View vVertical;
    /**
     * Field initialisers run after the RelativeLayout constructor, so getContext() is already set
     * here.
     */
    public AppCompatImageView iSource = new AppCompatImageView(getContext());

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutParams paramsc = createSourceLayoutParams(attrs);

        this.drawingView = new DrawingView(getContext());
        this.drawingView.setVisibility(View.GONE);
        this.drawingView.setId(2);
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        // Rule 13 is CENTER_IN_PARENT, and rules 6, 8, 5 and 7 align top, bottom, left and right
        // to the view with id 1, so the drawing layer matches the image's box.
        layoutParams.addRule(13, -1);
        layoutParams.addRule(6, 1);
        layoutParams.addRule(8, 1);
        layoutParams.addRule(5, 1);
        layoutParams.addRule(7, 1);
        // Adding the image before the drawing layer keeps the drawing on top.
        addView(this.iSource, paramsc);
        addView(this.drawingView, layoutParams);
        this.vHorizntal = new View(getContext());
        this.vVertical = new View(getContext());
        int parseColor = Color.parseColor("#FFD800");
        this.vVertical.setBackgroundColor(parseColor);
        this.vHorizntal.setBackgroundColor(parseColor);
        LayoutParams layoutParams2 = new LayoutParams(2, -1);
        layoutParams2.addRule(13, -1);
        LayoutParams layoutParams3 = new LayoutParams(-1, 2);
        layoutParams3.addRule(13, -1);
        addView(this.vVertical, layoutParams2);
        addView(this.vHorizntal, layoutParams3);
        this.vVertical.setVisibility(GONE);
        this.vHorizntal.setVisibility(GONE);
    }

    public final LayoutParams createSourceLayoutParams(AttributeSet attrs) {
        this.iSource.setId(1);
        this.iSource.setAdjustViewBounds(true);
        this.iSource.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (attrs != null) {
            android.content.res.TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PhotoEditorView);
            Drawable drawable = a.getDrawable(R.styleable.PhotoEditorView_photo_src);
            a.recycle();
            if (drawable != null) {
                this.iSource.setImageDrawable(drawable);
            }
        }
        // Width -1 is MATCH_PARENT and -2 is WRAP_CONTENT. In the constructor clipSourceImage is
        // still false, so the image starts full width.
        int i = -1;
        if (this.clipSourceImage) {
            i = -2;
        }
        LayoutParams layoutParams = new LayoutParams(i, -2);
        layoutParams.addRule(13, -1);
        return layoutParams;
    }

    public void setClipSourceImage(boolean clipSourceImage) {
        this.clipSourceImage = clipSourceImage;
        // Passing null skips attribute parsing, so only the layout params are rebuilt and the
        // current drawable stays.
        LayoutParams sourceLayoutParams = createSourceLayoutParams(null);
        this.iSource.setLayoutParams(sourceLayoutParams);
    }

    public DrawingView getDrawingView() {
        return this.drawingView;
    }

    public ImageView getSource() {
        return this.iSource;
    }

    public Bitmap getOriginalBm() {
        return this.originalBitmap;
    }

    public void setSourceBitmap(Bitmap source) {
        this.originalBitmap = source;
        this.iSource.setImageBitmap(source);
    }

    /**
     * Keeps the bitmap for getOriginalBm without changing what the image view shows.
     */
    public void setSourceBitmapNotShow(Bitmap source) {
        this.originalBitmap = source;
    }

    /**
     * Reads what is actually displayed, which can differ from originalBitmap. The drawable must be
     * a BitmapDrawable or the cast throws.
     */
    public Bitmap getBgBitmap() {
        return this.iSource.getDrawable() != null ? ((BitmapDrawable) this.iSource.getDrawable()).getBitmap() : null;
    }
}
