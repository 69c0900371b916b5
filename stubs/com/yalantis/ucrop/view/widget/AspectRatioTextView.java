/* Stands in for uCrop's AspectRatioTextView: the label of one ratio tile of the crop-screen stand-in. */
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import app.crop.AspectRatio;
import image.text.addtext.textonphoto.R;

import java.util.Locale;

public class AspectRatioTextView extends TextView {
   /** The ratio x / y (0 for the image's own), then its terms x and y. */
   public float aspectRatio, aspectRatioX, aspectRatioY;
   private final String title;

   public AspectRatioTextView(Context context, AspectRatio ratio) {
      super(context);
      title = ratio.getAspectRatioTitle();
      aspectRatioX = ratio.getAspectRatioX();
      aspectRatioY = ratio.getAspectRatioY();
      aspectRatio = aspectRatioX == 0 || aspectRatioY == 0 ? 0 : aspectRatioX / aspectRatioY;
      updateTitle();
   }

   /** Shows the title, else "Original" for ratio 0 or "x:y". */
   public void updateTitle() {
      setText(!TextUtils.isEmpty(title) ? title
            : aspectRatio == 0 ? getContext().getString(R.string.ucrop_label_original)
            : String.format(Locale.US, "%d:%d", (int) aspectRatioX, (int) aspectRatioY));
   }
}
