/* Stand-in for part of uCrop, the crop library that no registry serves: used by the crop screen stand-in. */
package app.cropview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import app.data.Dispatcher;

import java.io.IOException;
import java.io.InputStream;

/** The crop screen's image: a bitmap drawn through a matrix (uCrop's TransformImageView). */
public class MatrixImageView extends View {
   /** Longest side of the loaded image; larger ones are sampled down. */
   private static final int MAX_SIDE = 4096;

   public MatrixChangeListener listener;
   /** The image's current matrix onto the view. */
   public final Matrix currentImageMatrix = new Matrix();
   protected Bitmap bitmap;
   private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
   private final float[] values = new float[9];

   public MatrixImageView(Context context) {
      super(context);
   }

   /**
    * Loads the image (sampled down to MAX_SIDE), turned upright by its EXIF orientation. A failure
    * goes to a type-16 Dispatcher, which hands it to the listener's crop screen.
    */
   public void setImageUri(Uri uri) {
      ContentResolver resolver = getContext().getContentResolver();
      try {
         BitmapFactory.Options options = new BitmapFactory.Options();
         options.inJustDecodeBounds = true;
         try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
         }
         options.inSampleSize = 1;
         while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
         }
         options.inJustDecodeBounds = false;
         try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
         }
         if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
         }
         Matrix turn = new Matrix();
         try (InputStream in = resolver.openInputStream(uri)) {
            turn.setRotate(new ExifInterface(in).getRotationDegrees());
         }
         bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), turn, true);
      } catch (Exception e) {
         new Dispatcher(this, 16).onFailure(e);
      }
   }

   /** The rotation of a matrix in degrees. */
   public float getMatrixAngle(Matrix matrix) {
      matrix.getValues(values);
      // Adding 0 turns -0 into 0, so no turn shows as "0.0°".
      return (float) -Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X])) + 0F;
   }

   public float getCurrentAngle() {
      return getMatrixAngle(currentImageMatrix);
   }

   /** Takes the matrix, tells the listener the angle and scale, and redraws. */
   public void setImageMatrix(Matrix matrix) {
      currentImageMatrix.set(matrix);
      float angle = getMatrixAngle(currentImageMatrix); // also fills values, read for the scale below
      if (listener != null) {
         listener.setAngleText(angle);
         listener.setScaleText((float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]));
      }
      invalidate();
   }

   @Override
   protected void onDraw(Canvas canvas) {
      if (bitmap != null) {
         canvas.drawBitmap(bitmap, currentImageMatrix, paint);
      }
   }
}
