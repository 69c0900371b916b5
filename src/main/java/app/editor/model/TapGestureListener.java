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
            androidx.appcompat.app.d_2 host = owner.host;
            BitmapCache bitmapCache = (BitmapCache) host.d;
            bitmapCache.clearOverlays();
            // host.g is cast on every access and must be an OverlayHandles.
            View frmBorder = (View) ((OverlayHandles) host.g).borderFrame;
            if (frmBorder != null) {
                frmBorder.setBackgroundResource(R.drawable.rounded_border_tv);
                frmBorder.setTag(Boolean.TRUE);
            }

            ImageView imgPhotoEditorClose = (ImageView) ((OverlayHandles) host.g).closeButton;
            if (imgPhotoEditorClose != null) {
                ImageView imgPhotoEditorClose2 = imgPhotoEditorClose;
                imgPhotoEditorClose2.setVisibility(0);
            }

            ImageView iv_resize_h = (ImageView) ((OverlayHandles) host.g).resizeHorizontal;
            if (iv_resize_h != null) {
                ImageView iv_resize_h2 = iv_resize_h;
                iv_resize_h2.setVisibility(0);
            }

            ViewGroup fl_pos_top_middle = (ViewGroup) ((OverlayHandles) host.g).topMiddleContainer;
            if (fl_pos_top_middle != null) {
                fl_pos_top_middle.setVisibility(0);
            }

            ImageView iv_resize_v = (ImageView) ((OverlayHandles) host.g).resizeVertical;
            if (iv_resize_v != null) {
                iv_resize_v.setVisibility(0);
            }

            TextView tv_cur_rotate = (TextView) ((OverlayHandles) host.g).rotateLabel;
            if (tv_cur_rotate != null) {
                // The rotation label stays hidden; it is shown only while the rotate handle is
                // held.
                tv_cur_rotate.setVisibility(View.GONE);
            }

            ImageView iv_resize_both = (ImageView) ((OverlayHandles) host.g).resizeBoth;
            if (iv_resize_both != null) {
                iv_resize_both.setVisibility(0);
            }

            ImageView iv_rotate = (ImageView) ((OverlayHandles) host.g).rotateHandle;
            if (iv_rotate != null) {
                iv_rotate.setVisibility(0);
            }

            ImageView iv_change_text = (ImageView) ((OverlayHandles) host.g).changeTextButton;
            if (iv_change_text != null) {
                iv_change_text.setVisibility(0);
            }

            // Record the overlay as selected before notifying. A listener, when set, must be a
            // BackgroundState.
            androidx.fragment.app.g_2 selection = (androidx.fragment.app.g_2) host.f;
            OverlayHandles selectedOverlay = (OverlayHandles) host.g;
            selection.g = selectedOverlay;
            ImageListener imageListener = (ImageListener) selection.i;
            if (imageListener != null) {
                ((BackgroundState) imageListener).onOverlaySelected(selectedOverlay);
            }
        }
        // Always consumes the tap, even when there is no host.
        return true;
    }
}
