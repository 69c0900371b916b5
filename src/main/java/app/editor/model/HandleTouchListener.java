/*
 * Turns drags on a layer's edit handles into resize and rotate changes for its OverlayHandles
 * owner, with the mode fixed when the listener is built: 0 resizes the width, 1 the height, 2
 * rotates, and any other value (3 is used) resizes both while keeping the aspect ratio. On
 * ACTION_DOWN each mode copies the raw touch and the starting size or rotation into fields on the
 * owner, and on ACTION_MOVE it reads them back. All handles of one owner share those fields, so a
 * move is measured against the last DOWN on any of its handles. Drag offsets are projected onto
 * the view's rotated axes before they are applied.
 */
package app.editor.model;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import image.text.addtext.textonphoto.ui.control.position.PagePosRotateFrag;
import image.text.addtext.textonphoto.util.ImageUtil;

public final class HandleTouchListener implements android.view.View.OnTouchListener {
    /**
     * Handle role: 0, 1 or 2, with any other value giving proportional resize; it never changes
     * after construction.
     */
    public final int mode;
    public final OverlayHandles owner;

    public HandleTouchListener(OverlayHandles handles, int mode) {
        this.mode = mode;
        owner = handles;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Every branch returns true and so consumes the whole gesture, which keeps MOVE and UP
        // events coming to this handle after DOWN.
        switch (mode) {
            case 0:
                int action = event.getAction();
                OverlayHandles handles = owner;
                // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; any other action is consumed
                // without changing anything.
                if (action != 0) {
                    if (action != 2) {
                        return true;
                    }

                    float mTouchY = event.getRawY() - handles.touchY;
                    float mTouchX = event.getRawX() - handles.touchX;
                    double mTouchDistance = new AnglePoint(mTouchX, mTouchY).length();
                    double mTouchAngle = Math.atan2(mTouchY, mTouchX);
                    // Subtracting the view's rotation turns the drag into the view's own frame, so
                    // the cosine below is the part of the drag along the view's x axis.
                    double newAngle = mTouchAngle - Math.toRadians(
                            handles.rootView.getRotation());
                    double mTouchDistanceX = Math.cos(newAngle) * mTouchDistance;

                    // Dragging toward the left edge makes the view wider. Example: with startWidth
                    // 200 and rotation 0, a 30 px drag right gives 170 and a 30 px drag left
                    // (angle pi, cosine -1) gives 230.
                    int width = (int) ((double) handles.startWidth - mTouchDistanceX);
                    // A width of zero or less is ignored, so the view keeps its last valid width;
                    // the height is pinned to startHeight so only the width changes.
                    if (width > 0) {
                        ViewGroup.LayoutParams params = handles.contentView.getLayoutParams();
                        params.width = width;
                        params.height = handles.startHeight;
                        handles.contentView.setLayoutParams(params);
                    }
                } else {
                    // DOWN records the raw screen position and current size, and each later MOVE
                    // subtracts from these values.
                    handles.touchX = event.getRawX();
                    handles.touchY = event.getRawY();
                    handles.startWidth = handles.contentView.getWidth();
                    handles.startHeight = handles.contentView.getHeight();
                }
                return true;
            case 1:
                int action2 = event.getAction();
                OverlayHandles handles2 = owner;
                if (action2 != 0) {
                    if (action2 != 2) {
                        return true;
                    }

                    float mTouchY2 = event.getRawY() - handles2.touchY;
                    float mTouchX2 = event.getRawX() - handles2.touchX;
                    double touchDistance = new AnglePoint(mTouchX2, mTouchY2).length();
                    double touchXRadians = Math.atan2(mTouchY2, mTouchX2) - Math.toRadians(
                            handles2.rootView.getRotation());
                    // The sine gives the part of the drag along the view's y axis, so an upward
                    // drag on an unrotated view makes the view taller. Example: startHeight 100
                    // and a 20 px drag up give 120.
                    double touchDistanceCalcY2 = Math.sin(touchXRadians) * touchDistance;

                    int height = (int) ((double) handles2.startHeight - touchDistanceCalcY2);
                    if (height > 0) {
                        ViewGroup.LayoutParams params2 = handles2.contentView.getLayoutParams();
                        params2.height = height;
                        // The width is reset to startWidth so that only the height changes.
                        params2.width = handles2.startWidth;
                        handles2.contentView.setLayoutParams(params2);
                    }
                } else {
                    handles2.touchY = event.getRawY();
                    handles2.touchX = event.getRawX();
                    handles2.startHeight = handles2.contentView.getHeight();
                    handles2.startWidth = handles2.contentView.getWidth();
                }
                return true;
            case 2:
                OverlayHandles handles3 = owner;
                int action3 = event.getAction();
                // centerPoint is filled on DOWN with the view centre in screen coordinates and
                // read on every MOVE.
                float[] pivot = handles3.centerPoint;
                View rootView = handles3.rootView;
                // Action 1 is ACTION_UP. It swaps back the vertical handle and the angle label
                // that DOWN swapped.
                if (action3 != 0) {
                    if (action3 != 1) {
                        if (action3 != 2) {
                            return true;
                        }

                        // Vectors from the pivot to the current touch and to the starting touch.
                        // angleBetween normalizes these new objects in place and returns the
                        // signed angle from p1 to p2 in degrees.
                        AnglePoint p2 = new AnglePoint(event.getRawX() - pivot[0],
                                event.getRawY() - pivot[1]);
                        AnglePoint p1 = new AnglePoint(handles3.touchX - pivot[0],
                                handles3.touchY - pivot[1]);
                        // Example: startRotation 30 plus a 58 degree turn gives 88, and the loop
                        // below snaps that to 90. The remainder keeps the sign, so values stay
                        // between -360 and 360.
                        float rotation = (handles3.startRotation
                                + AnglePoint.angleBetween(p1, p2)) % 360.0f;
                        float[] snapAngles = OverlayHandles.SNAP_ANGLES;
                        // Scans the 17 SNAP_ANGLES entries in order and snaps to the first one
                        // within 2.5 degrees. A snap to 360 or -360 becomes zero through the
                        // remainder.
                        for (int i = 0; i < 17; ++i) {
                            float angle = snapAngles[i];
                            if (rotation > angle - 2.5f && rotation < 2.5f + angle) {
                                rotation = angle % 360.0f;
                                break;
                            }
                        }
                        rootView.setRotation(rotation);
                        handles3.updateRotationLabel();

                        // A non-null listener must be a PagePosRotateFrag, because it is cast
                        // before showRotation is called.
                        RotateListener rotateListener = handles3.listener;
                        if (rotateListener != null) {
                            ((PagePosRotateFrag) rotateListener).showRotation(
                                    ImageUtil.normalizeAngle((int) rotation));
                        }
                        return true;
                    }

                    handles3.resizeVertical.setVisibility(View.VISIBLE);
                    handles3.rotateLabel.setVisibility(View.GONE);
                } else {
                    handles3.touchX = event.getRawX();
                    handles3.touchY = event.getRawY();
                    float rotation = rootView.getRotation();
                    handles3.startRotation = rotation;
                    double rotationRadians = Math.toRadians(rotation);
                    int[] locationOnScreen = new int[2];
                    rootView.getLocationOnScreen(locationOnScreen);
                    // The pivot is the view's on-screen top-left plus its half diagonal turned by
                    // the current rotation. Example: a 200x100 view at screen (50, 80) with
                    // rotation 0 gives a half diagonal of about 111.8, sin(pivotAngle) of
                    // -200/223.6 and cos(pivotAngle) of 100/223.6, so the pivot is (150, 130),
                    // which is the centre.
                    double pivotDistance = Math.hypot(rootView.getWidth(), rootView.getHeight()) / 2.0;
                    double pivotAngle = -Math.atan2(rootView.getWidth(), rootView.getHeight());
                    pivot[0] = (float) ((double) locationOnScreen[0]
                            - Math.sin(pivotAngle + rotationRadians) * pivotDistance);
                    pivot[1] = (float) ((double) locationOnScreen[1]
                            + Math.cos(pivotAngle + rotationRadians) * pivotDistance);

                    // While rotating, the vertical handle is hidden and the live angle label is
                    // shown; UP swaps them back.
                    handles3.resizeVertical.setVisibility(View.GONE);
                    handles3.rotateLabel.setVisibility(View.VISIBLE);
                    handles3.updateRotationLabel();
                }
                return true;
            default:
                int action4 = event.getAction();
                OverlayHandles handles4 = owner;
                if (action4 != 0) {
                    if (action4 != 2) {
                        return true;
                    }

                    float mTouchX4 = event.getRawX() - handles4.touchX;
                    float mTouchY4 = event.getRawY() - handles4.touchY;
                    double newAngle = new AnglePoint(mTouchX4, mTouchY4).length();
                    double touchXRadians2 = Math.atan2(mTouchY4, mTouchX4) - Math.toRadians(
                            handles4.rootView.getRotation());
                    // Cosine and sine split the drag along the view's own axes: mTouchDistanceY4
                    // holds the x part and mTouchDistanceX4 holds the y part.
                    double mTouchDistanceY4 = Math.cos(touchXRadians2) * newAngle;
                    double mTouchDistanceX4 = Math.sin(touchXRadians2) * newAngle;

                    // A drag is applied only when its two parts have the same sign, that is along
                    // the diagonal outward or inward; a zero part also ends handling here.
                    if (!(mTouchDistanceY4 * mTouchDistanceX4 > 0.0)) {
                        return true;
                    }

                    // The corner moves with the drag: the x part is added to the width and the y
                    // part to the height.
                    double newWidth = mTouchDistanceY4 + (double) handles4.startWidth;
                    double newHeight = mTouchDistanceX4 + (double) handles4.startHeight;
                    if (!(newHeight > 0.0 && newWidth > 0.0)) {
                        return true;
                    }

                    // Keep the aspect ratio by using the smaller of both scale factors
                    double m = newWidth / (double) handles4.startWidth;
                    double touchDistanceCalcY = newHeight / (double) handles4.startHeight;
                    // When the two ratios are equal the height ratio is taken, which is the same
                    // value.
                    if (!(touchDistanceCalcY > m)) {
                        m = touchDistanceCalcY;
                    }

                    // Example: start 200x100 and a drag of (40, 10) give 240x110, ratios 1.2 and
                    // 1.1, so m is 1.1 and the new size is 220x110.
                    int scaledWidth = (int) ((double) handles4.startWidth * m);
                    int scaledHeight = (int) ((double) handles4.startHeight * m);
                    // Truncating to int can reach 0 for very small scales, and such sizes are
                    // skipped.
                    if (scaledHeight > 0 && scaledWidth > 0) {
                        ViewGroup.LayoutParams params3 = handles4.contentView.getLayoutParams();
                        params3.width = scaledWidth;
                        params3.height = scaledHeight;
                        handles4.contentView.setLayoutParams(params3);
                    }
                } else {
                    handles4.touchX = event.getRawX();
                    handles4.touchY = event.getRawY();
                    handles4.startWidth = handles4.contentView.getWidth();
                    handles4.startHeight = handles4.contentView.getHeight();
                }
                return true;
        }
    }
}
