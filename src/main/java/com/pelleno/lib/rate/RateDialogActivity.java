/*
 * Shows a rating prompt with a five-star bar and three buttons, wiring each control to listener
 * objects that receive this activity. While the activity is alive it clears the shared
 * AdTimingHelper.canShow flag and sets it back in onDestroy, so ads gated on that flag stay hidden
 * during the prompt. openPlayStoreListing is a static helper that opens this app's store page.
 */
package com.pelleno.lib.rate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

import image.text.addtext.textonphoto.R;

import ratelisteners.RateButtonListener;
import ratelisteners.RatingChangeListener;

import ads.AdTimingHelper;

public class RateDialogActivity extends Activity{
    public static final int DEFAULT_STATE = 0;

    public RatingBar ratingBar;
    public Button rateButton, laterButton, cancelButton;

    public static void openPlayStoreListing(Context context) {
        String packageName = context
                .getApplicationContext().getPackageName();
        // The web listing URL works both in the Play Store app and in a browser, so one Uri serves
        // both tries.
        Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id="
                + packageName);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        }
        catch (Exception ex) {
            // Play Store app missing: fall back to any handler for the listing URL
            try {
                Intent iStore = new Intent(Intent.ACTION_VIEW, marketUri);
                context.startActivity(iStore);
            }
            catch (Exception e) {

            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView, which super.onCreate and the
        // layout call come after.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rate_dialog_activity_high_score);

        AdTimingHelper.canShow=false;

        ratingBar = (RatingBar) findViewById(R.id.rating_5_stars);
        rateButton = (Button) findViewById(R.id.btn_rate);
        laterButton = (Button) findViewById(R.id.btn_later);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        // Taps outside the dialog-styled window do not close it, so the user must pick one of the
        // buttons.
        setFinishOnTouchOutside(false);

        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        // Each button gets its own state code (0, 1 and 2) so a single listener class can tell
        // cancel, rate and later apart.
        cancelButton.setOnClickListener(new RateButtonListener(this, DEFAULT_STATE));
        rateButton.setOnClickListener(new RateButtonListener(this, DEFAULT_STATE + 1));
        laterButton.setOnClickListener(new RateButtonListener(this, DEFAULT_STATE + 2));
    }
    @Override
    public final void onDestroy() {
        AdTimingHelper.canShow=true;
        super.onDestroy();
    }
}
