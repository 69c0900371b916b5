/*
 * Handles the interstitial load result for a Dispatcher whose target is a MainActivity. A failure
 * or null ad calls resetState; a loaded ad gets an OpenAdCallback and is stored on the activity,
 * then shown at once only while the splash is pending and the activity is resumed.
 */
package image.text.addtext.textonphoto.helper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import image.text.addtext.textonphoto.ui.MainActivity;

import app.data.Dispatcher;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdHost host;

    /**
     * The Dispatcher is kept as an AdHost and cast back in each callback.
     */
    public InterstitialLoadCallback(Dispatcher host) {
        this.host = host;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ((Dispatcher) this.host).resetState();
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Dispatcher dispatcher = (Dispatcher) this.host;
        if (interstitialAd == null) {
            dispatcher.resetState();
            return;
        }
        interstitialAd.setFullScreenContentCallback(new OpenAdCallback(this));
        MainActivity activity = (MainActivity) dispatcher.target;
        // When isFinishingOrDestroyed() is true, the ad is dropped and not stored.
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        activity.interstitialAd = interstitialAd;
        if (activity.splashDone) {
            return;
        }
        // splashDone is set before showing, so later loads only store their ad; hideSplash waits
        // in pendingAdAction until the ad closes or fails to show.
        if (activity.resumed) {
            activity.splashDone = true;
            activity.pendingAdAction = activity::hideSplash;
            interstitialAd.show(activity);
            return;
        }
        // Not resumed: the splash hides without the ad showing, which stays stored.
        activity.hideSplash();
    }
}
