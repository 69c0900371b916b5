/*
 * Formats crop-screen values into the activity's angle and scale labels, and is registered as the
 * matrix and value change listener so image code can push values to it. Each setter does nothing
 * when its label is null.
 */
package app.crop;

import android.widget.TextView;

import app.cropview.MatrixChangeListener;
import app.cropwidget.ValueChangeListener;

import com.yalantis.ucrop.UCropActivity;

import java.util.Locale;

public final class CropTextUpdater implements MatrixChangeListener, ValueChangeListener {
   public final UCropActivity activity;
   public final int type;

   public CropTextUpdater(UCropActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   public final void setAngleText(float angle) {
      TextView angleView = this.activity.angleText;
      if (angleView != null) {
         // One decimal place with the device locale's separator, so 12.34 becomes "12.3°".
         String text = String.format(Locale.getDefault(), "%.1f°", angle);
         angleView.setText(text);
      }
   }

   public final void setScaleText(float scale) {
      TextView scaleView = this.activity.scaleText;
      if (scaleView != null) {
         // The cast truncates rather than rounds: 1.25 gives "125%", but 0.999 gives "99%".
         int percent = (int)(scale * 100.0F);
         String text = String.format(Locale.getDefault(), "%d%%", percent);
         scaleView.setText(text);
      }
   }
}
