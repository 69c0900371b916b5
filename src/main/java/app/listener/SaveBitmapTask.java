/*
 * An AsyncTask that takes one bitmap. In the background it writes the bitmap as a PNG to the
 * editor's crop input file. On the UI thread it then opens the uCrop cropper with sourceFile as
 * input and destFile as output. execute(bitmap) leads to doInBackground and saveBitmapToFile, then
 * to onPostExecute and openCropper. Both actions save and launch the same way. They differ only in
 * that a non-zero action marks activity.cropForItem after launching.
 */
package app.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.yalantis.ucrop.UCropActivity;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;
import image.text.addtext.textonphoto.util.ImageUtil;

import app.crop.AspectRatio;
import app.data.Dispatcher;

import java.io.File;
import java.io.FileOutputStream;

/** Writes a bitmap to the editor's crop input file, then opens the cropper on success. */
public final class SaveBitmapTask extends AsyncTask<Bitmap, Void, Boolean> {

  /**
   * Saving does not depend on this value; in openCropper, any value other than 0 also sets
   * activity.cropForItem after the launch.
   */
  public final int action;
  public final EditorActivity activity;
  /**
   * sourceFile becomes the cropper's input URI and destFile its output URI; neither file is read
   * or written by this task.
   */
  public final File sourceFile;
  public final File destFile;

  public SaveBitmapTask(final EditorActivity activity, final File sourceFile,
      final File destFile, int action) {
    super();
    this.action = action;
    this.activity = activity;
    this.sourceFile = sourceFile;
    this.destFile = destFile;
  }

  /**
   * Runs on the background thread through doInBackground and uses only params[0]. An empty array
   * or a null bitmap throws inside the try, which logs and returns false. The PNG replaces the
   * contents of activity.getCropInputFile(), not sourceFile.
   */
  public final Boolean saveBitmapToFile(final Bitmap... params) {
    switch (action) {
      default:
        FileOutputStream fOut = null;
        try {
          final Bitmap bm = params[0];
          final File temp = activity.getCropInputFile();
          fOut = new FileOutputStream(temp);
          // PNG is lossless, so the quality value 100 has no effect on the output.
          bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
          return true;
        } catch (Exception ex) {
          ImageUtil.logError("Failed to save File", ex);
          return false;
        } finally {
          // The stream is closed in finally on both success and failure; a failing close is
          // ignored and does not change the returned result.
          if (fOut != null) {
            try {
              fOut.close();
            } catch (Exception ignored) {
            }
          }
        }
      // Same steps as the default branch.
      case 0:
        FileOutputStream fOut1 = null;
        try {
          final Bitmap bm = params[0];
          final File temp = activity.getCropInputFile();
          fOut1 = new FileOutputStream(temp);
          bm.compress(Bitmap.CompressFormat.PNG, 100, fOut1);
          return true;
        } catch (Exception ex) {
          ImageUtil.logError("Failed to save File", ex);
          return false;
        } finally {
          if (fOut1 != null) {
            try {
              fOut1.close();
            } catch (Exception ignored) {
            }
          }
        }
    }
  }

  /**
   * Runs on the UI thread with the save result. When isFinishingOrDestroyed() returns true nothing
   * happens, not even dismissing the progress dialog.
   */
  public final void openCropper(final Boolean success) {
    switch (action) {
      default:
        if (!activity.isFinishingOrDestroyed()) {
          activity.dismissProgressDialog();
          // A false result shows the temporary-error toast, and no cropper starts.
          if (!success) {
            ImageUtil.showLongToast(activity, R.string.msg_temp_error);
          } else {
            final Uri uri = Uri.fromFile(sourceFile);
            final Uri destUri = Uri.fromFile(destFile);
            final Intent intent = new Intent();
            final Bundle bundle = new Bundle();
            bundle.putParcelable("com.textonphoto.ucrop.InputUri", uri);
            bundle.putParcelable("com.textonphoto.ucrop.OutputUri", destUri);
            // The Dispatcher built with 15 is used as a holder whose target is a Bundle of cropper
            // options; the options are collected there and merged into the extras at putAll.
            Dispatcher cfg = new Dispatcher(15);
            // The only aspect-ratio choice is the original-ratio label, with both ratio values 0.
            cfg.setAspectRatioOptions(
                new AspectRatio(activity.getString(R.string.ucrop_label_original), 0.0F, 0.0F));
            ((Bundle) cfg.target).putInt("com.textonphoto.ucrop.StatusBarColor",
                ContextCompat.getColor(activity, R.color.toolbar_color));
            ((Bundle) cfg.target).putInt("com.textonphoto.ucrop.ToolbarColor",
                ContextCompat.getColor(activity, R.color.toolbar_color));
            ((Bundle) cfg.target).putInt("com.textonphoto.ucrop.UcropToolbarWidgetColor",
                ContextCompat.getColor(activity, R.color.white));
            ((Bundle) cfg.target).putInt("com.textonphoto.ucrop.ControlTabColor",
                ContextCompat.getColor(activity, R.color.toolbar_color));
            ((Bundle) cfg.target).putBoolean("com.textonphoto.ucrop.FreeStyleCrop", true);
            ((Bundle) cfg.target).putString("com.textonphoto.ucrop.CompressionFormatName",
                Bitmap.CompressFormat.PNG.name());
            // The option keys go into the same extras as the input and output URIs, so the cropper
            // gets them all in one bundle.
            bundle.putAll((Bundle) cfg.target);
            intent.setClass(activity, UCropActivity.class);
            intent.putExtras(bundle);
            // The crop result comes back to the activity under request code 69.
            activity.startActivityForResult(intent, 69);
            // Only non-zero actions set cropForItem; action 0 launches the same cropper and leaves
            // it unchanged.
            activity.cropForItem = true;
          }
        }
        break;
      case 0:
        if (!activity.isFinishingOrDestroyed()) {
          activity.dismissProgressDialog();
          if (!success) {
            ImageUtil.showLongToast(activity, R.string.msg_temp_error);
          } else {
            final Uri uri = Uri.fromFile(sourceFile);
            final Uri destUri = Uri.fromFile(destFile);
            final Intent intent = new Intent();
            final Bundle bundle = new Bundle();
            bundle.putParcelable("com.textonphoto.ucrop.InputUri", uri);
            bundle.putParcelable("com.textonphoto.ucrop.OutputUri", destUri);
            Dispatcher cfg = new Dispatcher(15);
            cfg.setAspectRatioOptions(
                new AspectRatio(activity.getString(R.string.ucrop_label_original), 0.0F, 0.0F));
            ((Bundle) cfg.target).putInt("com.textonphoto.ucrop.StatusBarColor",
                ContextCompat.getColor(activity, R.color.toolbar_color));
            ((Bundle) cfg.target).putInt("com.textonphoto.ucrop.ToolbarColor",
                ContextCompat.getColor(activity, R.color.toolbar_color));
            ((Bundle) cfg.target).putInt("com.textonphoto.ucrop.UcropToolbarWidgetColor",
                ContextCompat.getColor(activity, R.color.white));
            ((Bundle) cfg.target).putInt("com.textonphoto.ucrop.ControlTabColor",
                ContextCompat.getColor(activity, R.color.toolbar_color));
            ((Bundle) cfg.target).putBoolean("com.textonphoto.ucrop.FreeStyleCrop", true);
            ((Bundle) cfg.target).putString("com.textonphoto.ucrop.CompressionFormatName",
                Bitmap.CompressFormat.PNG.name());
            bundle.putAll((Bundle) cfg.target);
            intent.setClass(activity, UCropActivity.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 69);
          }
        }
        break;
    }
  }

  /**
   * Runs off the UI thread; both branches save in the same way.
   */
  @Override
  public final Boolean doInBackground(Bitmap[] params) {
    switch (action) {
      case 0:
        return saveBitmapToFile(params);
      default:
        return saveBitmapToFile(params);
    }
  }

  /**
   * Runs on the UI thread with doInBackground's result and passes it to openCropper.
   */
  @Override
  public final void onPostExecute(final Boolean input) {
    switch (action) {
      case 0:
        openCropper(input);
        break;
      default:
        openCropper(input);
        break;
    }
  }
}
