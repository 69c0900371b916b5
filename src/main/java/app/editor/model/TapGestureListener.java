package app.editor.model;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.graphics.BitmapCache;
import image.text.addtext.textonphoto.R;

/**
 * A single tap selects the host's current overlay: it shows the border and handles, hides the
 * rotation label and records the selection.
 */
public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final TextEditorView owner;

    public TapGestureListener(TextEditorView textEditorView) {
        owner = textEditorView;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        super.onLongPress(motionEvent);

        if (owner.host != null) {
            owner.host.getClass();
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        if (owner.host != null) {
            OverlayHandles host = owner.host;
            BitmapCache bitmapCache = owner.boxHelper;
            bitmapCache.clearOverlays();
            // host is the layer this handler belongs to.
            View frmBorder = (View) ((OverlayHandles) host).borderFrame;
            if (frmBorder != null) {
                frmBorder.setBackgroundResource(R.drawable.rounded_border_tv);
                frmBorder.setTag(Boolean.TRUE);
            }

            ImageView imgPhotoEditorClose = (ImageView) ((OverlayHandles) host).closeButton;
            if (imgPhotoEditorClose != null) {
                ImageView imgPhotoEditorClose2 = imgPhotoEditorClose;
                imgPhotoEditorClose2.setVisibility(0);
            }

            ImageView iv_resize_h = (ImageView) ((OverlayHandles) host).resizeHorizontal;
            if (iv_resize_h != null) {
                ImageView iv_resize_h2 = iv_resize_h;
                iv_resize_h2.setVisibility(0);
            }

            ViewGroup fl_pos_top_middle = (ViewGroup) ((OverlayHandles) host).topMiddleContainer;
            if (fl_pos_top_middle != null) {
                fl_pos_top_middle.setVisibility(0);
            }

            ImageView iv_resize_v = (ImageView) ((OverlayHandles) host).resizeVertical;
            if (iv_resize_v != null) {
                iv_resize_v.setVisibility(0);
            }

            TextView tv_cur_rotate = (TextView) ((OverlayHandles) host).rotateLabel;
            if (tv_cur_rotate != null) {
                // The rotation label stays hidden; it is shown only while the rotate handle is
                // held.
                tv_cur_rotate.setVisibility(View.GONE);
            }

            ImageView iv_resize_both = (ImageView) ((OverlayHandles) host).resizeBoth;
            if (iv_resize_both != null) {
                iv_resize_both.setVisibility(0);
            }

            ImageView iv_rotate = (ImageView) ((OverlayHandles) host).rotateHandle;
            if (iv_rotate != null) {
                iv_rotate.setVisibility(0);
            }

            ImageView iv_change_text = (ImageView) ((OverlayHandles) host).changeTextButton;
            if (iv_change_text != null) {
                iv_change_text.setVisibility(0);
            }

            // Record the overlay as selected before notifying. A listener, when set, must be a
            // BackgroundState.
            ViewState selection = owner.state;
            OverlayHandles selectedOverlay = host;
            selection.selectedView = host.rootView;
            selection.selectedLayer = selectedOverlay;
            ImageListener imageListener = selection.listener;
            if (imageListener != null) {
                ((BackgroundState) imageListener).onOverlaySelected(selectedOverlay);
            }
        }
        // Always consumes the tap, even when there is no host.
        return true;
    }
}
