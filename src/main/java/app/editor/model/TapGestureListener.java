/*
 * Handles taps on a layer for its TextEditorView. A single tap first calls clearOverlays on the
 * shared BitmapCache. It then shows this layer's border, close, resize, rotate, top-middle and
 * change-text controls and hides the rotation label. Finally it records the layer and its root
 * view as the selection in the shared ViewState and tells any ImageListener. It depends on attach
 * having set host, boxHelper and state on the TextEditorView.
 */
package app.editor.model;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.graphics.BitmapCache;
import image.text.addtext.textonphoto.R;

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
            // clearOverlays runs first, so whatever it resets is reset before this layer's
            // controls are shown; boxHelper must be non-null.
            BitmapCache bitmapCache = owner.boxHelper;
            bitmapCache.clearOverlays();
            // host is the layer this handler belongs to.
            View frmBorder = host.borderFrame;
            if (frmBorder != null) {
                // The border tag is set to TRUE at the same time as the highlighted background.
                frmBorder.setBackgroundResource(R.drawable.rounded_border_tv);
                frmBorder.setTag(Boolean.TRUE);
            }

            ImageView imgPhotoEditorClose = host.closeButton;
            if (imgPhotoEditorClose != null) {
                imgPhotoEditorClose.setVisibility(View.VISIBLE);
            }

            ImageView iv_resize_h = host.resizeHorizontal;
            if (iv_resize_h != null) {
                iv_resize_h.setVisibility(View.VISIBLE);
            }

            ViewGroup fl_pos_top_middle = host.topMiddleContainer;
            if (fl_pos_top_middle != null) {
                fl_pos_top_middle.setVisibility(View.VISIBLE);
            }

            ImageView iv_resize_v = host.resizeVertical;
            if (iv_resize_v != null) {
                iv_resize_v.setVisibility(View.VISIBLE);
            }

            // The angle label is hidden here; only a rotate DOWN shows it.
            TextView tv_cur_rotate = host.rotateLabel;
            if (tv_cur_rotate != null) {
                tv_cur_rotate.setVisibility(View.GONE);
            }

            ImageView iv_resize_both = host.resizeBoth;
            if (iv_resize_both != null) {
                iv_resize_both.setVisibility(View.VISIBLE);
            }

            ImageView iv_rotate = host.rotateHandle;
            if (iv_rotate != null) {
                iv_rotate.setVisibility(View.VISIBLE);
            }

            ImageView iv_change_text = host.changeTextButton;
            if (iv_change_text != null) {
                iv_change_text.setVisibility(View.VISIBLE);
            }

            // Record the overlay as selected before notifying.
            ViewState selection = owner.state;
            // state must be non-null, as attach sets it; the selection is written before the
            // listener is called, so the listener sees it already updated.
            selection.selectedView = host.rootView;
            selection.selectedLayer = host;
            ImageListener imageListener = selection.listener;
            if (imageListener != null) {
                imageListener.onOverlaySelected(host);
            }
        }
        // Returns true even when there is no host, so the tap counts as handled.
        return true;
    }
}
