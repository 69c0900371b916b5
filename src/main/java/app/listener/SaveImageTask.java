/*
 * Runs one of two background jobs chosen by mode. Mode 0 starts the mobile ads SDK for
 * MainActivity; if that throws, it reports the error and posts an AdsLoadRunnable to the main
 * thread. Any other mode writes the preview bitmap to the activity's outputFile at the chosen
 * size, format and quality, records a CreatedImage in the database and asks the media scanner to
 * index the file. For mode 1, onPostExecute then opens SaveSuccessActivity with the saved path or
 * shows an error toast, so those activity fields must be set before execute is called.
 */
package app.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.helper.DbManager;
import image.text.addtext.textonphoto.model.CreatedImage;
import image.text.addtext.textonphoto.ui.BaseActivity;
import image.text.addtext.textonphoto.ui.MainActivity;
import image.text.addtext.textonphoto.ui.PreviewResultActivity;
import image.text.addtext.textonphoto.ui.SaveSuccessActivity;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.io.FileOutputStream;

public final class SaveImageTask extends AsyncTask<Void, Integer, Boolean> {

    public final BaseActivity activity;
    public final int mode;

    public SaveImageTask(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        switch (this.mode) {
            case 0:
                return init((MainActivity) this.activity, params);
            default:
                PreviewResultActivity activity = (PreviewResultActivity) this.activity;
                try {
                    // The bitmap is rescaled without filtering only when the chosen size differs
                    // from the preview; otherwise the preview bitmap is written unchanged.
                    Bitmap bitmap = activity.height != PreviewResultActivity.previewBitmap.getHeight()
                            || activity.width != PreviewResultActivity.previewBitmap.getWidth() ? Bitmap.createScaledBitmap(PreviewResultActivity.previewBitmap, activity.width, activity.height, false) : PreviewResultActivity.previewBitmap;
                    // try-with-resources closes the stream even if compress throws.
                    try (FileOutputStream out = new FileOutputStream(activity.outputFile)) {
                        bitmap.compress(activity.compressFormat, activity.quality, out);
                    }

                    // The record is built after writing, so the stored size is the length of the
                    // compressed file.
                    CreatedImage created = new CreatedImage();
                    created.setPath(activity.outputFile.getAbsolutePath());
                    created.setHeight(activity.height);
                    created.setWidth(activity.width);
                    created.setDateModified(System.currentTimeMillis());
                    created.setFileSize((int) activity.outputFile.length());

                    DbManager dbHelper = DbManager.getInstance(activity);
                    dbHelper.saveCreatedImage(created);
                    String[] paths = {activity.outputFile.getAbsolutePath()};
                    try {
                        MediaScannerConnection.scanFile(activity, paths, new String[]{"image/*"}, null);
                    } catch (Exception e) {
                        // scanner failures do not affect the saved file
                    }
                    return true;
                } catch (Exception e) {
                    ImageUtil.logError("Failed to save File", e);
                }

                return false;
        }
    }

    @Override
    public final void onPostExecute(Boolean success) {
        switch (this.mode) {
            case 1:
                final PreviewResultActivity activity = (PreviewResultActivity) this.activity;
                // The task can finish after the user leaves the screen, so a finishing or
                // destroyed activity is not touched.
                if (activity.isFinishingOrDestroyed()) {
                    return;
                }
                activity.dismissProgressDialog();
                if (success) {
                    Intent intent = new Intent(activity, SaveSuccessActivity.class);
                    intent.putExtra("PARAM_PATH", activity.outputFile.getAbsolutePath());
                    activity.startActivity(intent);
                } else {
                    ImageUtil.showLongToast(activity, R.string.msg_temp_error);
                }
                return;
            default:
                // Mode 0 returns null from doInBackground and needs no result handling here.
                super.onPostExecute(success);
        }
    }

    private Boolean init(MainActivity activity, Void[] paramArrayOfParams) {
        try {
            MobileAds.initialize(activity, new AdsInitListener(this));
        } catch (Exception e) {
            Log.d("ads", "init admob sdk fail: " + e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);

            // This catch block runs on the background thread, so the runnable is posted to the
            // main looper to run on the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new AdsLoadRunnable(this, 0));
        }
        return null;
    }
}
