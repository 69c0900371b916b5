/*
 * Checks the remove-ads screen when billing cannot give a price. A loading dialog shows at setup
 * and then closes, and the price label shows the billing failure text. Tapping pay brings up an
 * alert whose positive button only dismisses it.
 */
package image.text.addtext.textonphoto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import image.text.addtext.textonphoto.R;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsActivityTest {

    @Before
    public void enableTaps() throws Exception {
        SettingsActivityTest.enableTaps();
    }

    /** J5: loading, then billing has no price; pay asks billing, which answers unpaid: the failure alert shows, nothing is bought. */
    @Test
    public void payFailsUnpaid() {
        RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // One second on the main looper lets the billing answer arrive and close the loading
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(loading.isShowing());
        assertEquals(activity.getString(R.string.iap_system_fail), activity.tvPrice.getText().toString());

        SettingsActivityTest.click(activity.findViewById(R.id.bt_choice_pay));
        // The latest dialog is now the failure alert, a different dialog from the loading one.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(loading, alert);
        assertTrue(alert.isShowing());
        SettingsActivityTest.click(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(alert.isShowing());
        // The screen stays open after the alert, and the ads_pref entry for removed ads is never
        // written.
        assertFalse(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("ads_pref", 0).contains("pref_key_remove_ads"));
    }
}
