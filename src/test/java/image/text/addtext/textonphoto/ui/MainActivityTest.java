package image.text.addtext.textonphoto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pelleno.lib.rate.RateDialogActivity;

import app.data.Dispatcher;
import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.helper.InterstitialLoadCallback;
import image.text.addtext.textonphoto.ui.myimage.MyImagesActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** J1: the splash shows until the remote config's wait has passed; the home background and title show. */
    @Test
    public void startShowsSplashThenHome() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        View splash = activity.findViewById(R.id.vg_splash_root);
        assertEquals(View.VISIBLE, splash.getVisibility());
        controller.start().resume().visible();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        for (int i = 0; i < 40 && !(activity.ivHomeBg.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, splash.getVisibility());
        assertTrue(activity.splashDone);
        assertTrue(activity.ivHomeBg.getDrawable() instanceof BitmapDrawable);
        assertNotSame(Typeface.DEFAULT, activity.tv1.getTypeface());
    }

    /** J1 with an open-app interstitial that loads while resumed but fails to show: the splash still goes. */
    @Test
    public void interstitialThatFailsToShowHidesSplash() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        InterstitialAd ad = new InterstitialAd() {
            FullScreenContentCallback callback;

            @Override
            public void show(Activity host) {
                callback.onAdFailedToShowFullScreenContent(new AdError());
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }
        };
        new InterstitialLoadCallback(new Dispatcher(activity, 18)).onAdLoaded(ad);
        assertEquals(View.GONE, activity.findViewById(R.id.vg_splash_root).getVisibility());
        assertNull(activity.interstitialAd);
    }

    /** J2: each menu entry opens its screen and records its first visit; back leaves the app. */
    @Test
    public void menuOpensScreensAndBackFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] items = {R.id.vg_item_create, R.id.vg_item_myphoto, R.id.vg_settings};
        Class<?>[] screens = {ChooseBgTypeActivity.class, MyImagesActivity.class, SettingsActivity.class};
        String[] keys = {"ADKEY_ENTER_CREATE", "ADKEY_ENTER_MY_IMAGES", "ADKEY_ENTER_SETTING"};
        for (int i = 0; i < items.length; i++) {
            click(activity.findViewById(items[i]));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertTrue(activity.getSharedPreferences("ad_working_data", 0).getBoolean(keys[i], false));
            // A later tap, with no interstitial loaded, goes straight to the screen again.
            click(activity.findViewById(items[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** J6: from the fifth start the rate dialog shows once, after the splash; "No, thanks" stops it. */
    @Test
    public void fifthStartShowsRateDialogUntilDeclined() {
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_rate", 0).edit().putInt("KEY_COUNT_OPENED", 3).commit();
        assertNull(startedAfterSplash());
        Intent rate = startedAfterSplash();
        assertEquals(RateDialogActivity.class.getName(), rate.getComponent().getClassName());
        ActivityController<RateDialogActivity> dialog = Robolectric.buildActivity(RateDialogActivity.class, rate).setup();
        dialog.get().cancelButton.performClick();
        dialog.destroy();
        assertNull(startedAfterSplash());
    }

    private static Intent startedAfterSplash() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
        return started;
    }

    /**
     * ButterKnife ignores a tap until the one before it has been handled on the main thread; idling after the tap
     * too keeps a test from ending with ButterKnife's re-enable unrun (it would stay disabled for later tests).
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
