/*
 * Handles a rate dialog button by writing the choice to the pref_rate preferences and closing the
 * dialog.
 */
package ratelisteners;

import android.view.View;

import com.pelleno.lib.rate.RateDialogActivity;

/** The rate dialog's buttons: 0 cancel (never ask again), 1 rate on the store, 2 later. */
public final class RateButtonListener implements View.OnClickListener {
    public final RateDialogActivity activity;
    public final int action;

    public RateButtonListener(RateDialogActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // All branches share one editor, applied once just before finish.
        android.content.SharedPreferences.Editor editor = activity.getSharedPreferences("pref_rate", android.content.Context.MODE_PRIVATE).edit();
        switch (action) {
            case 0:
                editor.putBoolean("KEY_IS_ABLE_SHOW_RATE", false);
                break;
            case 1:
                RateDialogActivity.openPlayStoreListing(activity);
                // Rating sets the open count to 6 and turns prompts off for good.
                editor.putInt("KEY_COUNT_OPENED", 6);
                editor.putBoolean("KEY_IS_ABLE_SHOW_RATE", false);
                break;
            // Later, and any action other than 0 or 1, only resets the count to 0 and leaves
            // prompts allowed.
            default:
                editor.putInt("KEY_COUNT_OPENED", 0);
                break;
        }
        editor.apply();
        activity.finish();
    }
}
