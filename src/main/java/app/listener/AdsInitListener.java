/*
 * Once the ads SDK reports that initialization is complete, posts an AdsLoadRunnable with action 1
 * for the held SaveImageTask to the main looper, so the opening-ad decision runs on the UI thread.
 */
package app.listener;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {

  public final SaveImageTask adsInitializer;

  public AdsInitListener(final SaveImageTask adsInitializer) {
    this.adsInitializer = adsInitializer;
  }

  @Override
  public final void onInitializationComplete(InitializationStatus status) {
    SaveImageTask ref = adsInitializer;
    // getClass() throws NullPointerException here if no task was given, before anything is posted.
    ref.getClass();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    mainHandler.post(new AdsLoadRunnable(ref, 1));
  }
}
