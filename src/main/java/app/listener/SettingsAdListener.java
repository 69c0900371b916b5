/*
 * Shows the settings screen's banner ad when it loads and hides it once it is clicked or opened.
 */
package app.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.ads.AdListener;

import image.text.addtext.textonphoto.ui.SettingsActivity;

public final class SettingsAdListener extends AdListener {

    public final SettingsActivity activity;

    public SettingsAdListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        if (this.activity.adView != null) {
            this.activity.adView.setVisibility(View.GONE);
            this.activity.adView = null;

            SharedPreferences preferences = this.activity.getSharedPreferences("ad_working_data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("ADKEY_LAST_CLICK_AD", System.currentTimeMillis());
            editor.apply();
        }
    }

    @Override
    public final void onAdLoaded() {
        // Loading can finish after the screen closes, so the view is only shown on a live
        // activity.
        if (this.activity.isFinishingOrDestroyed()) {
            return;
        }

        if (this.activity.adView != null) {
            this.activity.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAdOpened() {
        onAdClicked();
    }
}
