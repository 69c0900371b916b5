/*
 * Abstract base for one editor layer. The constructor inflates the subclass layout and looks up
 * the optional border, close, resize, rotate, change-text, content and label views by id. It then
 * lets the subclass bind its own views and tags the root view with the layer's ItemType. Next it
 * wires the close button to remove the layer through its LayerManager, and each handle that exists
 * to a HandleTouchListener. Those listeners read and write the touch, size, rotation and centre
 * fields declared here. attach later sends touches on the root view to a TextEditorView for moving
 * and selection.
 */
package app.editor.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import image.text.addtext.textonphoto.R;

public abstract class OverlayHandles {
    public ViewGroup borderFrame;
    public final View rootView;
    public View contentView;
    public final LayerManager manager;
    public ImageView closeButton;
    public ImageView changeTextButton;
    public ViewGroup topMiddleContainer;
    public RotateListener listener;
    public TextEditorView handle;
    public TextView rotateLabel;
    public ImageView resizeHorizontal;
    public ImageView resizeVertical;
    public ImageView resizeBoth;
    public ImageView rotateHandle;
    /**
     * Rotation pivot in screen coordinates, written on a rotate DOWN and read on each rotate MOVE.
     */
    public final float[] centerPoint = new float[2];
    /**
     * Content size, start rotation and raw touch are recorded on each handle DOWN and shared by
     * all four handle listeners.
     */
    public int startWidth;
    public int startHeight;
    public float startRotation;
    public float touchX;
    public float touchY;
    /**
     * Seventeen multiples of 45 from -360 to 360, which is the full set the rotate handle snaps
     * to.
     */
    public static final float[] SNAP_ANGLES = {0.0f, 45.0f, 90.0f, 135.0f, 180.0f, 225.0f, 270.0f, 315.0f, 360.0f, -45.0f, -90.0f, -135.0f, -180.0f, -225.0f, -270.0f, -315.0f, -360.0f};

    public OverlayHandles(Context context, LayerManager manager) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // getLayoutId, bindViews and getItemType are called from this constructor, before a
        // subclass's own field initializers have run, so their implementations must not depend on
        // those fields.
        if (getLayoutId() == 0) {
            throw new UnsupportedOperationException("Layout id cannot be zero. Please define a layout");
        }
        rootView = inflater.inflate(getLayoutId(), null);
        // A subclass layout may leave out any of these ids, and the lookup then returns null; this
        // is why each handle is null-checked below.
        borderFrame = rootView.findViewById(R.id.frmBorder);
        closeButton = rootView.findViewById(R.id.imgPhotoEditorClose);
        resizeHorizontal = rootView.findViewById(R.id.iv_resize_h);
        resizeVertical = rootView.findViewById(R.id.iv_resize_v);
        resizeBoth = rootView.findViewById(R.id.iv_resize_both);
        rotateHandle = rootView.findViewById(R.id.iv_rotate);
        changeTextButton = rootView.findViewById(R.id.iv_change_text);
        contentView = rootView.findViewById(R.id.v_content);
        topMiddleContainer = rootView.findViewById(R.id.fl_pos_top_middle);
        rotateLabel = rootView.findViewById(R.id.tv_cur_rotate);
        this.manager = manager;
        bindViews(rootView);
        rootView.setTag(getItemType());
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> this.manager.remove(this));
        }
        ImageView resizeHorizontal = this.resizeHorizontal;
        if (resizeHorizontal != null) {
            resizeHorizontal.setOnTouchListener(new HandleTouchListener(this, 0));
        }
        ImageView resizeView2 = this.resizeVertical;
        if (resizeView2 != null) {
            resizeView2.setOnTouchListener(new HandleTouchListener(this, 1));
        }
        ImageView resizeBothHandle = this.resizeBoth;
        if (resizeBothHandle != null) {
            // No case in HandleTouchListener matches mode 3, so it falls to the default
            // proportional resize.
            resizeBothHandle.setOnTouchListener(new HandleTouchListener(this, 3));
        }
        ImageView rotateHandle = this.rotateHandle;
        if (rotateHandle != null) {
            rotateHandle.setOnTouchListener(new HandleTouchListener(this, 2));
        }
    }

    /**
     * Default no-ops for layers without text or a bitmap, and getBitmap returns null unless a
     * subclass overrides it.
     */
    public void setText(String s) {
    }

    public void setBitmap(Bitmap bitmap) {
    }

    public Bitmap getBitmap() {
        return null;
    }

    public abstract OverlayHandles create(TextEditorView textEditorView);

    public abstract int getLayoutId();

    public abstract ItemType getItemType();

    public abstract void bindViews(View view);

    /** Lets handle move and select this layer through touches on its root view. */
    public final void attach(TextEditorView handle, ViewState state) {
        this.handle = handle;
        handle.host = this;
        handle.state = state;
        handle.boxHelper = manager.boxHelper;
        handle.editorView = manager.editorView;
        // Any touch listener already on the root view is replaced, and host links the handler back
        // to this layer for tap selection.
        rootView.setOnTouchListener(handle);
    }

    /** Gives a copy the size, rotation and a slightly shifted position of this layer. */
    public final <T extends OverlayHandles> T copyPlacement(T copy) {
        ViewGroup.LayoutParams params = copy.contentView.getLayoutParams();
        // Copies the layout parameter values, not the measured size, so a wrap or match constant
        // is copied unchanged.
        params.width = contentView.getLayoutParams().width;
        params.height = contentView.getLayoutParams().height;
        copy.contentView.setLayoutParams(params);
        copy.rootView.setRotation(rootView.getRotation());
        copy.rootView.setTranslationX(rootView.getTranslationX() + 40);
        copy.rootView.setTranslationY(rootView.getTranslationY() + 40);
        return copy;
    }

    public final void updateRotationLabel() {
        // Rounds to the nearest degree, so 44.6 is shown as 45°; rotateLabel must be non-null
        // here.
        int roundedYAngle = Math.round(rootView.getRotation());
        rotateLabel.setText(roundedYAngle + "°");
    }
}
