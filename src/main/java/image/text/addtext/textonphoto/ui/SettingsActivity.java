/*
 * Builds the settings screen: it shows or hides the rate and remove-ads rows from stored
 * preferences and the current ad state, labels the version, and posts a banner-ad load. Click
 * handlers open remove-ads, share, rating, feedback, home-background and text-settings actions.
 * The "pref_rate" preference file is read in onCreate and written in onRateApp, so rating hides
 * the rate row the next time this screen is created.
 */
package image.text.addtext.textonphoto.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelleno.lib.rate.RateDialogActivity;
import com.google.android.gms.ads.AdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.helper.AdsUtil;
import image.text.addtext.textonphoto.ui.homebg.SelectHomeBgActivity;

import java.util.ArrayList;
import java.util.List;

import billing.MessageUtil;

import app.listener.SettingsAdListener;

import ads.AdTimingHelper;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.vg_ads_container)
    ViewGroup adContainer;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.v_line_rate)
    View vLineRate;
    @BindView(R.id.ll_item_rate)
    ViewGroup vgItemRate;
    @BindView(R.id.line_remove_ads)
    View vLineRemoveAds;
    @BindView(R.id.ll_item_remove_ads)
    ViewGroup vgItemRemoveAds;

    /**
     * Set by loadBannerAd; it stays null when ads are not shown or the banner is disabled.
     */
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        ButterKnife.bind(this);

        setToolbarTitle(R.string.title_setting);

        SharedPreferences prefRate = getSharedPreferences("pref_rate", Activity.MODE_PRIVATE);
        // The default of true keeps the rate row visible until something stores false.
        boolean isAbleShowRate = prefRate.getBoolean("KEY_IS_ABLE_SHOW_RATE", true);
        if (!isAbleShowRate) {
            vgItemRate.setVisibility(View.GONE);
            vLineRate.setVisibility(View.GONE);
        } else {
            vgItemRate.setVisibility(View.VISIBLE);
            vLineRate.setVisibility(View.VISIBLE);
        }

        // show iap item
        if (AdsUtil.shouldShowAds(this)) {
            vgItemRemoveAds.setVisibility(View.VISIBLE);
            vLineRemoveAds.setVisibility(View.VISIBLE);
        } else {
            vgItemRemoveAds.setVisibility(View.GONE);
            vLineRemoveAds.setVisibility(View.GONE);
        }

        tvVersion.setText(getString(R.string.lbl_app_version) + " 1.4");


        // Posting moves the banner load to a later message, after onCreate has returned.
        final Handler handler = new Handler();
        handler.post(() -> loadBannerAd(this));
    }

    /**
     * Runs from a posted message, so it first checks that the activity is still alive.
     */
    public static void loadBannerAd(SettingsActivity activity) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }

        String adID = activity.getString(R.string.ad_banner_settings);

        // A banner is created only when ads are shown and banners are enabled; any exception while
        // creating or attaching it is logged and recorded to Crashlytics, and the screen carries
        // on without a banner.
        if (AdsUtil.shouldShowAds(activity) && AdTimingHelper.isBannerEnabled(activity)) {
            try {
                activity.adView = AdsUtil.createBannerAd(activity, adID, new SettingsAdListener(activity));
                // add to ads container
                AdsUtil.showBannerAd(activity, activity.adContainer, activity.adView);
            } catch (Exception e) {
                Log.d("ads", "load banner ads bottom settings fail: " + e.getMessage(), e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @OnClick(R.id.ll_item_remove_ads)
    public void onClickItemRemoveAds(){
        SharedPreferences prefAdsData = getSharedPreferences("ads_pref", Activity.MODE_PRIVATE);
        // A stored value of 1 means ads are already removed, so a message is shown instead of
        // opening the purchase screen; the default -1 counts as not removed.
        boolean state = ((prefAdsData.getInt("pref_key_remove_ads", -1) == 1) ? true : false);
        if (state) {
            MessageUtil.showMessage(this, R.string.iap_click_remove_ads_again_pay);
            return;
        }
        // Holds a time in epoch milliseconds; while it is still in the future, a message is shown
        // instead. The default 0 never blocks.
        long limitTime = prefAdsData.getLong("pref_key_remove_ads_24h", 0);
        boolean limit = (limitTime > System.currentTimeMillis()) ? true : false;
        if (limit) {
            MessageUtil.showMessage(this, R.string.iap_click_remove_ads_again_video);
            return;
        }

        Intent intent = new Intent(SettingsActivity.this, RemoveAdsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_item_share)
    public void onShareApp() {
        String appName = getString(R.string.app_name);

        ArrayList<Intent> targetedShareIntents = new ArrayList<>();

        // Each entry is a substring matched against lower-cased package and activity names of apps
        // that can handle a send intent.
        String[] shareImapps = new String[]{
                "facebook",
                "twitter",
                "plus",
                "line",
                "zalo",
                "gmail",
        };

        for (String imapp : shareImapps) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            if (imapp.equals("gmail"))
                shareIntent.setType("*/*");
            else
                shareIntent.setType("text/plain");

            List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(shareIntent, 0);
            boolean targetedShareIntent = false;
            if (!resInfos.isEmpty()) {
                for (ResolveInfo info : resInfos) {
                    // The first match wins: the intent gets the subject and link text and is
                    // pinned to that package. An entry with no match becomes null and is skipped.
                    if (info.activityInfo.packageName.toLowerCase().contains(imapp) ||
                            info.activityInfo.name.toLowerCase().contains(imapp)) {
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=image.text.addtext.textonphoto");
                        shareIntent.setPackage(info.activityInfo.packageName);
                        targetedShareIntent = true;
                        break;
                    }
                }
                if (!targetedShareIntent)
                    shareIntent = null;
            } else
                shareIntent = null;

            if (shareIntent != null)
                targetedShareIntents.add(shareIntent);
        }
        //Then show list
        if (!targetedShareIntents.isEmpty()) {
            try {
                // The first targeted intent becomes the chooser's main one, and the rest are
                // passed as EXTRA_INITIAL_INTENTS; with no targets, nothing is shown. Any failure
                // while starting the chooser is caught and ignored.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), getString(R.string.lbl_item_share_app));
                chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
                startActivity(chooserIntent);
            } catch (Exception e) {
            }
        }
    }
    @OnClick(R.id.ll_item_rate)
    public void onRateApp() {
        RateDialogActivity.openPlayStoreListing(this);
        SharedPreferences prefRate = getSharedPreferences("pref_rate", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefRate.edit();
        // Stores an open count of 6 and turns the show-rate flag off, so the rate row is hidden on
        // the next onCreate.
        editor.putInt("KEY_COUNT_OPENED", 6);
        editor.putBoolean("KEY_IS_ABLE_SHOW_RATE", false);
        editor.apply();
    }

    @OnClick(R.id.ll_item_feedback)
    public void onFeedBack() {
        String appName = getString(R.string.app_name);
        final String mail = "feedback@mail.example";
        // ACTION_SENDTO with a bare "mailto:" URI limits handlers to email apps; the recipient and
        // subject go in extras, and ActivityNotFoundException is caught and ignored.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, appName + " (addtext-1.4.5)");
        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.title_fb_mail3)));
        } catch (ActivityNotFoundException ex) {
        }
    }

    @OnClick(R.id.ll_item_change_home_bg)
    public void openSelectHomeBg() {
        Intent intent = new Intent(this, SelectHomeBgActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.ll_item_text_setting)
    public void openTextSettings() {
        Intent intent = new Intent(this, SettingsTextActivity.class);
        startActivity(intent);
    }
}
