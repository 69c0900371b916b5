/*
 * Runs on the UI thread for a SaveImageTask's MainActivity: action 0 only closes the splash, and
 * any other action decides whether to load an opening interstitial. The decision reads the
 * last-show time from the "ad_working_data" preferences and compares the elapsed time with an
 * interval from Firebase Remote Config. If reading the interval throws, it falls back to two
 * hours. When no ad load starts, the splash is hidden unless the activity is finishing or
 * destroyed.
 */
package app.listener;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.data.Dispatcher;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.helper.AdsUtil;
import image.text.addtext.textonphoto.helper.InterstitialLoadCallback;
import image.text.addtext.textonphoto.ui.MainActivity;

public final class AdsLoadRunnable implements Runnable {

  public final int action;
  public final SaveImageTask adsTask;

  public AdsLoadRunnable(final SaveImageTask adsTask, final int action) {
    this.action = action;
    this.adsTask = adsTask;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0:
        MainActivity ref1 = (MainActivity) adsTask.activity;
        ref1.hideSplash();
        break;
      default:
        MainActivity ref2 = (MainActivity) adsTask.activity;
        // A finishing or destroyed activity skips everything, including hideSplash; the check is
        // repeated after the ad id is read.
        if (!ref2.isFinishingOrDestroyed()) {
          String adId = ref2.getString(R.string.ad_inter_open);
          if (!ref2.isFinishingOrDestroyed()) {
            if (!AdsUtil.shouldShowAds(ref2)) {
              ref2.hideSplash();
            } else {
              try {
                // A missing key reads as 0, which takes the first-run branch below.
                long timeShow = ref2.getSharedPreferences("ad_working_data", 0)
                    .getLong("ADKEY_LAST_SHOW_OPEN_AD", 0);
                boolean showInter = false;
                if (timeShow <= 0) {
                  // First run: only record the time, the ad is shown once the interval has passed.
                  SharedPreferences.Editor editor =
                      ref2.getSharedPreferences("ad_working_data", 0).edit();
                  editor.putLong("ADKEY_LAST_SHOW_OPEN_AD", System.currentTimeMillis());
                  editor.apply();
                } else {
                  long timeFromShow = System.currentTimeMillis() - timeShow;
                  // The default limit is two hours in milliseconds (7,200,000). Example: a last
                  // show three hours ago gives 10,800,000 > 7,200,000, so the ad loads.
                  long timeLimit = 2 * 3600000;
                  try {
                    FirebaseApp.initializeApp(ref2);
                    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                    // A successful read replaces the default; an exception is only logged and the
                    // two-hour limit stays.
                    timeLimit = remoteConfig.getLong("time_interval_show_open_ads");
                  } catch (Exception ex) {
                    Log.d("firebasecfg", ex.getMessage(), ex);
                  }
                  // The comparison is strict, so an elapsed time exactly equal to the limit does
                  // not show the ad.
                  if (timeFromShow > timeLimit) {
                    showInter = true;
                  }
                }
                if (!showInter) {
                  ref2.hideSplash();
                } else {
                  Dispatcher  cfg1 = new Dispatcher(ref2, 18);
                  // No hideSplash call follows here; what happens after the load depends on
                  // InterstitialLoadCallback, built around the activity.
                  InterstitialAd.load(ref2, adId, new AdRequest.Builder().build(),
                      new InterstitialLoadCallback(cfg1));
                }
              } catch (Exception ex) {
                // Any failure in the decision or in the load call is logged, reported to
                // Crashlytics and ends in hideSplash, so startup is not left on the splash.
                Log.d("ads", "init ads fail: " + ex.getMessage(), ex);
                FirebaseCrashlytics.getInstance().recordException(ex);
                ref2.hideSplash();
              }
            }
          }
        }
        break;
    }
  }
}
