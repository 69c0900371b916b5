/*
 * Drives RateDialogActivity under Robolectric through its star bar and three buttons. It checks
 * the pref_rate values each choice leaves, whether the Play Store listing opens, and that the
 * dialog finishes. It also checks that ads are held off while the dialog lives and allowed again
 * after destroy; the After method resets that static flag so it cannot leak into other tests.
 */
package com.pelleno.lib.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ads.AdTimingHelper;

@RunWith(RobolectricTestRunner.class)
public class RateDialogActivityTest {

    @After
    public void adsMayShowAgain() {
        AdTimingHelper.canShow = true;
    }

    /** J6: stars enable rate and four or more (by the user) open the store; cancel stops asking; later resets the count. */
    @Test
    public void starsAndButtons() {
        ActivityController<RateDialogActivity> controller = Robolectric.buildActivity(RateDialogActivity.class).setup();
        RateDialogActivity activity = controller.get();
        assertFalse(AdTimingHelper.canShow);
        SharedPreferences prefs = activity.getSharedPreferences("pref_rate", 0);
        assertFalse(activity.rateButton.isEnabled());

        activity.ratingBar.setRating(5);
        assertTrue(activity.rateButton.isEnabled());
        activity.ratingBar.setRating(0);
        assertFalse(activity.rateButton.isEnabled());
        // No store intent was started despite five stars, because setRating reports the change
        // with fromUser false.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // A user change to 4 stars takes the rate path: the store opens, prompts stop and the
        // count becomes 6.
        activity.ratingBar.getOnRatingBarChangeListener().onRatingChanged(activity.ratingBar, 4, true);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=image.text.addtext.textonphoto", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertFalse(prefs.getBoolean("KEY_IS_ABLE_SHOW_RATE", true));
        assertEquals(6, prefs.getInt("KEY_COUNT_OPENED", 0));
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertTrue(AdTimingHelper.canShow);

        // Preferences are cleared so the later and cancel checks start from defaults.
        prefs.edit().clear().commit();
        activity = Robolectric.buildActivity(RateDialogActivity.class).setup().get();
        activity.laterButton.performClick();
        // The fallback of -1 proves that 0 was actually written.
        assertEquals(0, prefs.getInt("KEY_COUNT_OPENED", -1));
        assertTrue(prefs.getBoolean("KEY_IS_ABLE_SHOW_RATE", true));
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(RateDialogActivity.class).setup().get();
        activity.cancelButton.performClick();
        assertFalse(prefs.getBoolean("KEY_IS_ABLE_SHOW_RATE", true));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(RateDialogActivity.class).setup().get();
        activity.rateButton.performClick();
        // The rate button itself opens the same store package.
        assertEquals("com.android.vending", shadowOf(activity).getNextStartedActivity().getPackage());
    }
}
