/*
 * Robolectric tests drive the settings screen by tapping its rows. `click` idles the main looper
 * before and after `performClick` so the tap's posted work also runs, and `tap` then reads
 * whichever activity the tap started from the shadow. `setAds` writes Remote Config defaults and
 * resets the static caches in `AdsUtil`, so ad visibility follows the flag passed in. `adsOff`
 * puts ads and the tap debounce back in a known state around every test, because these statics
 * outlive a single test. The helpers are static so `SettingsTextActivityTest` can reuse them.
 */
package image.text.addtext.textonphoto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.helper.AdsUtil;
import image.text.addtext.textonphoto.ui.homebg.SelectHomeBgActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    @After
    public void adsOff() throws Exception {
        setAds(false);
        enableTaps();
    }

    /** A test that ends right after a ButterKnife tap leaves its debounce shut (the re-enable post is dropped). */
    static void enableTaps() throws Exception {
        // Reflection reaches the library's private static flag; if the field name differs,
        // `getDeclaredField` throws `NoSuchFieldException` and every test fails in setup.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The null target works only because the field is static.
        enabled.set(null, true);
    }

    /** Taps a view and runs what the tap posted (the debounce's re-enable too). */
    static void click(View view) {
        // Idling before the tap drains work queued by setup or an earlier tap, so the idle after
        // it runs only what this click posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Remote show_ads plus the Play-install caches that AdsUtil.shouldShowAds reads; the 5 s cache is cleared. */
    static void setAds(boolean on) {
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("show_ads", on);
        defaults.put("time_interval_show_open_ads", 7200000L);
        // Defaults are the values Remote Config reads when nothing was fetched, which is always
        // the case in these tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
        // Zeroing the timestamp makes the next `shouldShowAds` call decide again instead of
        // reusing its cached answer.
        AdsUtil.lastCheckTime = 0;
        AdsUtil.installChecked = on;
        AdsUtil.installedFromPlay = on;
        // The conditional yields a `Boolean`: false when ads are on, null when they are off.
        AdsUtil.emulatorCache = on ? false : null;
        AdsUtil.networkCache = on ? false : null;
    }

    /**
     * Returns null when the tap started no activity, which the remove-ads test relies on once
     * removal is bought.
     */
    static Intent tap(SettingsActivity activity, int id) {
        click(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** J3: every row does its job; rate opens the listing and the row is gone from the next opening on. */
    @Test
    public void rowsOpenTheirScreens() {
        // Registering one handler for plain-text `ACTION_SEND` gives the share chooser a target,
        // so the package of the wrapped share intent can be asserted.
        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new ActivityInfo();
        twitter.activityInfo.packageName = "com.twitter.android";
        twitter.activityInfo.name = "com.twitter.android.PostActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), twitter);

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The version label is the string resource followed by a space and "1.4".
        assertEquals(activity.getString(R.string.lbl_app_version) + " 1.4", activity.tvVersion.getText().toString());
        assertEquals(View.GONE, activity.vgItemRemoveAds.getVisibility());
        assertEquals(View.VISIBLE, activity.vgItemRate.getVisibility());

        Intent store = tap(activity, R.id.ll_item_rate);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=image.text.addtext.textonphoto", store.getDataString());
        // The rate tap clears the preference at once, yet this instance keeps the row visible;
        // only a newly built activity hides it.
        assertFalse(activity.getSharedPreferences("pref_rate", 0).getBoolean("KEY_IS_ABLE_SHOW_RATE", true));
        assertEquals(View.VISIBLE, activity.vgItemRate.getVisibility());

        // The started intent is a chooser; the real share intent sits in `EXTRA_INTENT`, and its
        // text equals the listing address that the rate tap opened.
        Intent share = tap(activity, R.id.ll_item_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.twitter.android", share.getPackage());
        assertEquals(store.getDataString(), share.getStringExtra(Intent.EXTRA_TEXT));

        Intent mail = tap(activity, R.id.ll_item_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());

        assertEquals(SelectHomeBgActivity.class.getName(), tap(activity, R.id.ll_item_change_home_bg).getComponent().getClassName());
        assertEquals(SettingsTextActivity.class.getName(), tap(activity, R.id.ll_item_text_setting).getComponent().getClassName());

        // A second activity reads the cleared rate flag in setup, so both the row and its divider
        // line are gone.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, again.vgItemRate.getVisibility());
        assertEquals(View.GONE, again.vLineRate.getVisibility());
    }

    /** With ads on the remove-ads row and the banner show (no banner soon after an ad click); bought removal stops both. */
    @Test
    public void removeAdsRowAndBannerFollowAds() {
        setAds(true);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.vgItemRemoveAds.getVisibility());
        assertNotNull(activity.adView);
        assertEquals(activity.adView, activity.adContainer.getChildAt(0));
        // Recording an ad click at the current time makes the next settings screen add no banner,
        // so its container has zero children.
        activity.getSharedPreferences("ad_working_data", 0).edit().putLong("ADKEY_LAST_CLICK_AD", System.currentTimeMillis()).commit();
        assertEquals(0, Robolectric.buildActivity(SettingsActivity.class).setup().get().adContainer.getChildCount());
        assertEquals(RemoveAdsActivity.class.getName(), tap(activity, R.id.ll_item_remove_ads).getComponent().getClassName());

        // Storing 1 under the removal key makes the row start nothing and show a dialog instead.
        activity.getSharedPreferences("ads_pref", 0).edit().putInt("pref_key_remove_ads", 1).commit();
        assertEquals(null, tap(activity, R.id.ll_item_remove_ads));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The check time is reset again so the new activity re-reads the bought removal instead of
        // the cached ad decision.
        AdsUtil.lastCheckTime = 0;
        assertEquals(View.GONE, Robolectric.buildActivity(SettingsActivity.class).setup().get().vgItemRemoveAds.getVisibility());
    }
}
