/*
 * Decodes an image file on a background thread, then on the main thread sets it as the system
 * wallpaper. Every outcome, whether success, a failed set or a failed decode, runs the callback
 * and shows a toast, but only while the activity is not finishing or destroyed. The wallpaper is
 * still set even if the activity has gone. context is used for WallpaperManager, and activity for
 * the liveness check and the toast.
 */
package image.text.addtext.textonphoto.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity;

public final class WallpaperTask extends AsyncTask<Void, Void, Bitmap> {
  public final String filePath;
  public final Context context;
  public final Runnable callback;
  public final BaseActivity activity;

  public WallpaperTask(String filePath, Context context, BaseActivity activity,
                       Runnable callback) {
    this.filePath = filePath;
    this.context = context;
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public final Bitmap doInBackground(Void... voids) {
    // Decodes at full resolution with no sampling. Returns null if the file can't be read or
    // decoded.
    return BitmapFactory.decodeFile(filePath);
  }

  @Override
  public final void onPostExecute(Bitmap bitmap) {
    if (bitmap != null) {
      try {
        // setBitmap can throw, in which case the error toast is shown instead of the success one.
        WallpaperManager.getInstance(context).setBitmap(bitmap);
        if (!activity.isFinishingOrDestroyed()) {
          if (callback != null) {
            callback.run();
          }
          ImageUtil.showShortToast(activity, R.string.msg_set_wallpaper_ok);
        }
      } catch (Exception e) {
        Log.d("text_on_photo", e.getMessage(), e);
        if (!activity.isFinishingOrDestroyed()) {
          if (callback != null) {
            callback.run();
          }
          ImageUtil.showShortToast(activity, R.string.msg_temp_error);
        }
      }
    } else {
      // A failed decode takes the same path as a failed set: callback, then an error toast.
      if (!activity.isFinishingOrDestroyed()) {
        if (callback != null) {
          callback.run();
        }
        ImageUtil.showShortToast(activity, R.string.msg_temp_error);
      }
    }
  }
}
