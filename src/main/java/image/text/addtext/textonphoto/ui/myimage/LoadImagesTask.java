/*
 * Loads the saved images off the main thread. Then, if the activity is still alive, it binds a
 * fresh adapter over the activity's groups, hides the progress dialog and, when asked, shows an
 * interstitial ad.
 */
package image.text.addtext.textonphoto.ui.myimage;

import android.os.AsyncTask;

import ads.AdTimingHelper;

import createdimage.CreatedImageAdapter;

public final class LoadImagesTask extends AsyncTask {
    public final MyImagesActivity activity;
    public final boolean showAd;

    public LoadImagesTask(MyImagesActivity myImagesActivity, boolean showAd) {
        this.activity = myImagesActivity;
        this.showAd = showAd;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Runs on a background thread; the groups it fills are read in onPostExecute on the main
        // thread.
        this.activity.loadImages();
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        MyImagesActivity myImagesActivity = this.activity;
        if (!myImagesActivity.isFinishingOrDestroyed()) {
            myImagesActivity.adapter = new CreatedImageAdapter(myImagesActivity, myImagesActivity.groups, myImagesActivity, 0);
            myImagesActivity.rvListItem.setAdapter(myImagesActivity.adapter);
            myImagesActivity.dismissProgressDialog();
            if (this.showAd) {
                AdTimingHelper.showInterstitial(myImagesActivity);
            }
        }
    }
}
