/*
 * Drives the banner on the my-images screen from ad callbacks. The ad view starts hidden and is
 * shown only once a load finishes on a live activity. A click or an open hides the ad and its
 * container, drops the reference, and stores the click time in private preferences under
 * ad_working_data.
 */
package image.text.addtext.textonphoto.ui.myimage;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.ads.AdListener;

public final class BannerAdListener extends AdListener {
    public final MyImagesActivity activity;

    public BannerAdListener(MyImagesActivity myImagesActivity) {
        this.activity = myImagesActivity;
    }

    @Override
    public final void onAdClicked() {
        MyImagesActivity myImagesActivity = this.activity;
        if (myImagesActivity.adView != null) {
            myImagesActivity.adView.setVisibility(View.GONE);
            // Clearing the reference makes the open callback that follows a click skip this block,
            // so the time is stored once.
            myImagesActivity.adView = null;
            myImagesActivity.vgAdsRoot.setVisibility(View.GONE);
            SharedPreferences.Editor edit = myImagesActivity.getSharedPreferences("ad_working_data", Context.MODE_PRIVATE).edit();
            edit.putLong("ADKEY_LAST_CLICK_AD", System.currentTimeMillis());
            edit.apply();
        }
    }

    @Override
    public final void onAdLoaded() {
        MyImagesActivity myImagesActivity = this.activity;
        if (!myImagesActivity.isFinishingOrDestroyed() && myImagesActivity.adView != null) {
            myImagesActivity.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAdOpened() {
        onAdClicked();
    }
}
