/*
 * Runs deferred work for the my-images screen, picked by action: building and loading the banner
 * ad, refreshing the image list, or hiding the progress dialog. The banner path creates the ad
 * view hidden and hands it to BannerAdListener, which shows it on load and removes it on click.
 */
package image.text.addtext.textonphoto.ui.myimage;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.helper.AdsUtil;

import ads.AdTimingHelper;

public final class MyImagesTask implements Runnable {
    public final int action;
    public final MyImagesActivity activity;

    public MyImagesTask(MyImagesActivity myImagesActivity, int action) {
        this.action = action;
        this.activity = myImagesActivity;
    }

    // 0: load the banner ad, 1: reload the image list, other: hide the progress dialog
    @Override
    public final void run() {
        MyImagesActivity myImagesActivity = this.activity;
        switch (this.action) {
            case 0:
                // Skipped once the activity is finishing or destroyed, so no ad is built for a
                // dead screen.
                if (!myImagesActivity.isFinishingOrDestroyed()) {
                    String string = myImagesActivity.getString(R.string.ad_banner_my_images);
                    if (AdsUtil.shouldShowAds(myImagesActivity) && AdTimingHelper.isBannerEnabled(myImagesActivity)) {
                        // The container is shown before loading and hidden again on any failure,
                        // or when ads or the banner are turned off.
                        myImagesActivity.vgAdsRoot.setVisibility(View.VISIBLE);
                        try {
                            BannerAdListener listener = new BannerAdListener(myImagesActivity);
                            AdView adView = new AdView(myImagesActivity.getApplicationContext());
                            adView.setAdSize(AdSize.BANNER);
                            adView.setAdUnitId(string);
                            adView.setAdListener(listener);
                            // Kept hidden until onAdLoaded makes it visible, so an unloaded ad
                            // view is not shown.
                            adView.setVisibility(View.GONE);
                            adView.loadAd(new AdRequest.Builder().build());
                            // Stored on the activity so BannerAdListener can hide and drop it
                            // later.
                            myImagesActivity.adView = adView;
                            AdsUtil.showBannerAd(myImagesActivity, myImagesActivity.vgAdsContainer, adView);
                        } catch (Exception e) {
                            Log.d("ads", "load banner ads my images fail: " + e.getMessage(), e);
                            // Errors are logged and reported to Crashlytics, not rethrown.
                            FirebaseCrashlytics.getInstance().recordException(e);
                            myImagesActivity.vgAdsRoot.setVisibility(View.GONE);
                        }
                    } else {
                        myImagesActivity.vgAdsRoot.setVisibility(View.GONE);
                    }
                }
                return;
            case 1:
                myImagesActivity.refreshList(false);
                break;
            default:
                myImagesActivity.dismissProgressDialog();
                break;
        }
    }
}
