/*
 * Picks the output image format on the preview screen by writing a file extension and a
 * Bitmap.CompressFormat into the activity's public fields. Mode 0 selects JPEG, 1 selects PNG, and
 * any other value selects WEBP. Each branch sets the extension and the format together, so the
 * saved file name matches its encoding.
 */
package app.listener;

import android.graphics.Bitmap;
import android.view.View;

import image.text.addtext.textonphoto.ui.PreviewResultActivity;

public final class FormatClickListener implements View.OnClickListener {
    public final PreviewResultActivity activity;
    public final int mode;

    public FormatClickListener(PreviewResultActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.extension = ".jpg";
                this.activity.compressFormat = Bitmap.CompressFormat.JPEG;
                return;
            case 1:
                this.activity.extension = ".png";
                this.activity.compressFormat = Bitmap.CompressFormat.PNG;
                return;
            default:
                this.activity.extension = ".webp";
                this.activity.compressFormat = Bitmap.CompressFormat.WEBP;
        }
    }
}
