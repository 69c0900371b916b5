/*
 * Stands in for uCrop's GestureCropImageView: the crop view of the crop-screen stand-in. In free
 * style a corner drag resizes the frame and a drag inside it moves it, within the image.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.view.MotionEvent;

import app.cropview.CropBoundsView;

public class GestureCropImageView extends CropBoundsView {
   /** Corner indexes 0-3 run clockwise from top left; MOVE drags the whole frame. */
   private static final int NONE = -1, MOVE = 4;

   public boolean freeStyle;
   private int handle = NONE;
   private float lastX, lastY;

   public GestureCropImageView(Context context) {
      super(context);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      float x = event.getX(), y = event.getY();
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
         handle = NONE;
         if (freeStyle && bitmap != null) {
            float[] cornerX = {cropRect.left, cropRect.right, cropRect.right, cropRect.left}, cornerY = {cropRect.top, cropRect.top, cropRect.bottom, cropRect.bottom};
            for (int i = 0; i < 4; i++) {
               if (Math.hypot(x - cornerX[i], y - cornerY[i]) < 24 * density) {
                  handle = i;
               }
            }
            if (handle == NONE && cropRect.contains(x, y)) {
               handle = MOVE;
            }
         }
      } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && handle != NONE) {
         float min = 48 * density;
         if (handle == MOVE) {
            cropRect.offset(clamp(x - lastX, image.left - cropRect.left, image.right - cropRect.right),
                  clamp(y - lastY, image.top - cropRect.top, image.bottom - cropRect.bottom));
         } else {
            if (handle == 0 || handle == 3) cropRect.left = clamp(x, image.left, cropRect.right - min);
            else cropRect.right = clamp(x, cropRect.left + min, image.right);
            if (handle < 2) cropRect.top = clamp(y, image.top, cropRect.bottom - min);
            else cropRect.bottom = clamp(y, cropRect.top + min, image.bottom);
         }
         invalidate();
      }
      lastX = x;
      lastY = y;
      return handle != NONE;
   }

   private static float clamp(float value, float low, float high) {
      return Math.max(low, Math.min(high, value));
   }
}
