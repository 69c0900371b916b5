/*
 * Stand-in for the Play Billing wrapper of the remove-ads item (Play Billing is not available here):
 * billing never becomes ready, the price is unknown and a purchase can't start, so the app stays unpaid.
 */
package billing;

import android.app.Activity;

import core.CoreActivity;

public class BillingHelper {
    public BillingHelper(Activity activity, CoreActivity listener, boolean checkOnly) {
    }

    public boolean isReady() {
        return false;
    }

    /** The formatted price of the item, or null while billing is not ready. */
    public String getPrice() {
        return null;
    }

    /** False: the purchase flow could not start. */
    public boolean startPurchase() {
        return false;
    }
}
