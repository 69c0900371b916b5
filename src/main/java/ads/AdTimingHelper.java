package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.helper.AdsUtil;

/**
 * The app's ad pacing. The last ad times live in the "ad_working_data" preferences: the last ad
 * click (ADKEY_LAST_CLICK_AD) and the last full-screen ad (ADKEY_LAST_SHOW_OPEN_AD). Full-screen
 * ads and banners after a click wait the remote "time_interval_show_open_ads".
 */
public final class AdTimingHelper {
    /** Cleared while a dialog such as the rate dialog is up: no full-screen ad then. */
    public static boolean canShow = true;

    public static long getLastAdTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ad_working_data", Context.MODE_PRIVATE);
        return Math.max(prefs.getLong("ADKEY_LAST_CLICK_AD", 0L), prefs.getLong("ADKEY_LAST_SHOW_OPEN_AD", 0L));
    }

    static long adInterval() {
        return FirebaseRemoteConfig.getInstance().getLong("time_interval_show_open_ads");
    }

    /** Banners show with ads on, unless an ad was clicked within the interval. */
    public static boolean isBannerEnabled(Context context) {
        long lastClick = context.getSharedPreferences("ad_working_data", Context.MODE_PRIVATE).getLong("ADKEY_LAST_CLICK_AD", 0L);
        return AdsUtil.shouldShowAds(context) && System.currentTimeMillis() - lastClick >= adInterval();
    }

    /** A full-screen ad (on exit or after a list load) is due when the interval since the last ad passed. */
    public static boolean shouldShowExitAd(Context context) {
        return canShow && AdsUtil.shouldShowAds(context) && System.currentTimeMillis() - getLastAdTime(context) >= adInterval();
    }

    /** Loads an interstitial when one is due and shows it once loaded, recording the time. */
    public static void showInterstitial(Activity activity) {
        if (!shouldShowExitAd(activity)) {
            return;
        }
        InterstitialAd.load(activity, activity.getString(R.string.ad_inter_open), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                if (activity.isFinishing() || !canShow) {
                    return;
                }
                activity.getSharedPreferences("ad_working_data", Context.MODE_PRIVATE).edit()
                        .putLong("ADKEY_LAST_SHOW_OPEN_AD", System.currentTimeMillis()).apply();
                ad.show(activity);
            }
        });
    }
}
