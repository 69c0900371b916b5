package image.text.addtext.textonphoto.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import image.text.addtext.textonphoto.ui.MainActivity;

import app.data.Dispatcher;

public final class OpenAdCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback host;

    public OpenAdCallback(InterstitialLoadCallback host) {
        this.host = host;
    }

    @Override
    public final void onAdClicked() {
        // getClass() throws NullPointerException if the host chain is null; otherwise this has no
        // effect.
        this.host.host.getClass();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The ad reference is cleared on every dismissal, so a shown interstitial is never reused.
        Dispatcher dispatcher = (Dispatcher) this.host.host;
        MainActivity activity = (MainActivity) dispatcher.target;
        activity.interstitialAd = null;
        // The pending action runs only when isFinishingOrDestroyed() returns false, and at most once
        // because it is cleared afterwards.
        if (!activity.isFinishingOrDestroyed()) {
            Runnable runnable = activity.pendingAdAction;
            if (runnable != null) {
                runnable.run();
                activity.pendingAdAction = null;
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // An ad that can't show ends like a dismissed one, so the pending action (on the splash,
        // hiding it) still runs.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        MainActivity activity = (MainActivity) ((Dispatcher) this.host.host).target;
        // The time in milliseconds is written asynchronously by apply() to the "ad_working_data"
        // preferences.
        SharedPreferences.Editor edit = activity.getSharedPreferences("ad_working_data", Context.MODE_PRIVATE).edit();
        edit.putLong("ADKEY_LAST_SHOW_OPEN_AD", System.currentTimeMillis());
        edit.apply();
    }
}
