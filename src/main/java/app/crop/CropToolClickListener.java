/*
 * Handles taps on the crop screen's tool controls, with type choosing the action. Type 0 is an
 * aspect-ratio tile. Types 1 and 2 rotate the image matrix about the crop rectangle's center and
 * push the new angle to the label. Any other type switches the active widget. Every path except
 * the widget switch ends by asking the image view to wrap the crop bounds, so the image is
 * refitted after the change.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import app.cropview.CropBoundsView;
import app.cropview.MatrixChangeListener;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.util.Iterator;

public final class CropToolClickListener implements View.OnClickListener {
   public final UCropActivity activity;
   public final int type;

   public CropToolClickListener(final UCropActivity activity, final int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      switch (this.type) {
         case 0: {
            CropBoundsView cropView = this.activity.cropImageView;
            // The tapped view must be a ViewGroup whose first child is the AspectRatioTextView;
            // any other layout fails the cast.
            AspectRatioTextView ratioView = (AspectRatioTextView)((ViewGroup)view).getChildAt(0);
            // Tapping the tile that is already selected flips the ratio's orientation instead of
            // choosing a new one.
            if (view.isSelected()) {
               // A ratio of 0 is left unflipped, and dividing by its Y is skipped.
               if (ratioView.aspectRatio != 0.0F) {
                  float swap = ratioView.aspectRatioX;
                  ratioView.aspectRatioX = ratioView.aspectRatioY;
                  ratioView.aspectRatioY = swap;
                  // For example, X=3 and Y=4 (0.75) become X=4 and Y=3, giving 1.333.
                  ratioView.aspectRatio = ratioView.aspectRatioX / ratioView.aspectRatioY;
               }
               ratioView.updateTitle();
            }

            cropView.setTargetAspectRatio(ratioView.aspectRatio);
            this.activity.cropImageView.setImageToWrapCropBounds(true);
            // An already selected tile keeps the selection as it is, so the loop below is skipped.
            if (view.isSelected()) {
               return;
            }

            // Exactly one tile ends up selected: the one tapped.
            Iterator iterator = this.activity.ratioTiles.iterator();

            while (iterator.hasNext()) {
               ViewGroup group = (ViewGroup)iterator.next();
               boolean selected;
               if (group == view) {
                  selected = true;
               } else {
                  selected = false;
               }

               group.setSelected(selected);
            }
            break;
         }
         case 1: {
            GestureCropImageView imageView = this.activity.cropImageView;
            // Rotating by the negative of the current angle undoes it, so 30° becomes a -30° turn
            // and the image returns to 0°.
            float angle = (float)(-imageView.getCurrentAngle());
            RectF cropRect = imageView.cropRect;
            float centerX = cropRect.centerX();
            float centerY = cropRect.centerY();
            if (angle != 0.0F) {
               Matrix matrix = imageView.currentImageMatrix;
               // Rotating about the crop rectangle's center keeps the cropped area in place while
               // the image turns.
               matrix.postRotate(angle, centerX, centerY);
               imageView.setImageMatrix(matrix);
               // The listener is assumed to be a CropTextUpdater; any other implementation fails
               // the cast.
               MatrixChangeListener listener = imageView.listener;
               if (listener != null) {
                  // The label shows the angle read back from the whole matrix, not the rotation
                  // just applied.
                  angle = imageView.getMatrixAngle(matrix);
                  CropTextUpdater updater = (CropTextUpdater)listener;
                  updater.setAngleText(angle);
               }
            }

            this.activity.cropImageView.setImageToWrapCropBounds(true);
            break;
         }
         case 2: {
            GestureCropImageView imageView = this.activity.cropImageView;
            // Each tap adds a quarter turn on top of the current angle.
            float angle = (float)90;
            RectF cropRect = imageView.cropRect;
            float centerX = cropRect.centerX();
            float centerY = cropRect.centerY();
            if (angle != 0.0F) {
               Matrix matrix = imageView.currentImageMatrix;
               matrix.postRotate(angle, centerX, centerY);
               imageView.setImageMatrix(matrix);
               MatrixChangeListener listener = imageView.listener;
               if (listener != null) {
                  angle = imageView.getMatrixAngle(matrix);
                  CropTextUpdater updater = (CropTextUpdater)listener;
                  updater.setAngleText(angle);
               }
            }

            this.activity.cropImageView.setImageToWrapCropBounds(true);
            break;
         }
         default:
            // Tapping the widget that is already active does nothing.
            if (!view.isSelected()) {
               this.activity.setWidgetState(view.getId());
            }
      }
   }
}
