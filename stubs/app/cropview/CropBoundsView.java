/* Stand-in for part of uCrop, the crop library that no registry serves: used by the crop screen stand-in. */
package app.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/** The crop screen's image under a crop frame of a target ratio (uCrop's CropImageView). */
public class CropBoundsView extends MatrixImageView {
   /** The crop frame, in view coordinates. */
   public final RectF cropRect = new RectF();
   /** Where the image is shown. */
   protected final RectF image = new RectF();
   protected final float density = getResources().getDisplayMetrics().density;
   private float targetRatio;
   private final Path shade = new Path();
   private final Paint shadePaint = new Paint();
   private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

   public CropBoundsView(Context context) {
      super(context);
      shadePaint.setColor(0x99000000);
      framePaint.setColor(Color.WHITE);
      framePaint.setStyle(Paint.Style.STROKE);
      framePaint.setStrokeWidth(2 * density);
   }

   /** Width to height of the frame; 0 keeps the image's own ratio. */
   public void setTargetAspectRatio(float ratio) {
      targetRatio = ratio;
   }

   /**
    * Fits the image, at its quarter turn, centred in the view and sets the frame to the largest
    * centred one of the target ratio (at once; there is no animation).
    */
   public void setImageToWrapCropBounds(boolean animate) {
      if (bitmap == null || getWidth() == 0) {
         return;
      }
      float pad = 16 * density;
      currentImageMatrix.setRotate(Math.round(getCurrentAngle() / 90) * 90F);
      image.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
      currentImageMatrix.mapRect(image);
      currentImageMatrix.postTranslate(-image.left, -image.top);
      float scale = Math.min((getWidth() - 2 * pad) / image.width(), (getHeight() - 2 * pad) / image.height());
      currentImageMatrix.postScale(scale, scale);
      float w = image.width() * scale, h = image.height() * scale;
      image.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
      currentImageMatrix.postTranslate(image.left, image.top);
      float ratio = targetRatio > 0 ? targetRatio : w / h;
      float frameW = Math.min(w, h * ratio), frameH = frameW / ratio;
      cropRect.set(image.centerX() - frameW / 2, image.centerY() - frameH / 2, image.centerX() + frameW / 2, image.centerY() + frameH / 2);
      setImageMatrix(currentImageMatrix);
   }

   /** The part of the image under the frame, at the image's own resolution and turn. */
   public Bitmap crop() {
      Matrix inverse = new Matrix();
      currentImageMatrix.invert(inverse);
      RectF source = new RectF(cropRect);
      inverse.mapRect(source);
      Rect r = new Rect();
      source.round(r);
      r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
      Matrix turn = new Matrix();
      turn.setRotate(Math.round(getCurrentAngle() / 90) * 90F);
      return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height(), turn, true);
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      setImageToWrapCropBounds(false);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (bitmap != null) {
         shade.rewind();
         shade.setFillType(Path.FillType.EVEN_ODD);
         shade.addRect(image, Path.Direction.CW);
         shade.addRect(cropRect, Path.Direction.CW);
         canvas.drawPath(shade, shadePaint);
         canvas.drawRect(cropRect, framePaint);
      }
   }
}
