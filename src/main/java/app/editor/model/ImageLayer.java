package app.editor.model;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import image.text.addtext.textonphoto.R;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * An image layer: a photo or sticker (IMAGE) or an ornament that can be tinted (SHAPE). It shows
 * either bitmap or the drawable resource drawableResId; drawable is what imageView shows.
 */
public class ImageLayer extends OverlayHandles {
    // Assigned in bindViews, which runs inside the super constructor: no initialiser here.
    public ImageView imageView;
    public Bitmap bitmap;
    public Integer drawableResId;
    /** Opacity in percent. */
    public int transparency;
    /** Tint of the shape, or null when untinted. */
    public Integer color;
    public Drawable drawable;
    public ItemType type;

    public ImageLayer(PhotoEditorView editorView, TextEditorView handle, ViewState state, LayerManager manager,
                      ItemType type) {
        super(editorView.getContext(), manager);
        this.type = type;
        // getItemType() ran in the super constructor before type was set.
        rootView.setTag(type);
        transparency = 100;
        attach(handle, state);
    }

    @Override
    public void bindViews(View view) {
        imageView = view.findViewById(R.id.v_content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_layer_image;
    }

    @Override
    public ItemType getItemType() {
        return type;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Shows b in place of the current image, keeping the layer width. */
    @Override
    public void setBitmap(Bitmap b) {
        imageView.setImageBitmap(b);
        bitmap = b;
        drawableResId = null;
        fit(contentView.getWidth() > 0 ? contentView.getWidth() : contentView.getLayoutParams().width);
    }

    /**
     * Sizes the content to the image's aspect ratio with its longer side at most maxSide, and
     * takes the image's drawable, with the tint, as drawable.
     */
    public void fit(int maxSide) {
        drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        // Its own state, so a tint does not reach other layers showing the same resource.
        drawable = drawable.mutate();
        if (color != null) {
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
        float w = Math.max(drawable.getIntrinsicWidth(), 1), h = Math.max(drawable.getIntrinsicHeight(), 1);
        float scale = maxSide > 0 ? Math.min(1f, maxSide / Math.max(w, h)) : 1f;
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = Math.max(1, Math.round(w * scale));
        params.height = Math.max(1, Math.round(h * scale));
        contentView.setLayoutParams(params);
    }

    public void flipHorizontal() {
        imageView.setScaleX(-imageView.getScaleX());
    }

    public void flipVertical() {
        imageView.setScaleY(-imageView.getScaleY());
    }

    @Override
    public OverlayHandles create(TextEditorView handle) {
        ImageLayer copy = new ImageLayer(manager.editorView, handle, manager.state, manager, type);
        if (bitmap != null) {
            copy.imageView.setImageBitmap(bitmap);
        } else if (drawableResId != null) {
            copy.imageView.setImageResource(drawableResId);
        }
        copy.bitmap = bitmap;
        copy.drawableResId = drawableResId;
        copy.color = color;
        copy.fit(0);
        copy.transparency = transparency;
        copy.imageView.setImageAlpha(imageView.getImageAlpha());
        copy.imageView.setScaleX(imageView.getScaleX());
        copy.imageView.setScaleY(imageView.getScaleY());
        return copyPlacement(copy);
    }
}
