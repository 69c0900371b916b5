package ratelisteners;

import android.widget.RatingBar;

import com.pelleno.lib.rate.RateDialogActivity;

/** Rating is possible once stars are given; four or five stars go straight to the store. */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RateDialogActivity activity;

    public RatingChangeListener(RateDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.rateButton.setEnabled(rating > 0);
        if (fromUser && rating >= 4) {
            new RateButtonListener(activity, 1).onClick(ratingBar);
        }
    }
}
