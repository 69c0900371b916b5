/*
 * Home screen: onCreate counts starts for the rate prompt, creates billing when no remove-ads
 * value is stored, seeds and fetches remote config, may request ad consent, draws the window
 * behind the status bar, loads the home background, and shows a splash view while posting a
 * runnable after the remote-config wait time. Menu taps open the create, my-images and settings
 * screens; after the first tap on each, a non-null interstitial is shown and a MainActionRunnable
 * with that item's index goes into pendingAdAction. Back may also pass through an interstitial, as
 * AdTimingHelper decides. splashDone and homeBg carry state between onCreate, onResume and
 * hideSplash.
 */
package image.text.addtext.textonphoto.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.helper.AdsUtil;
import image.text.addtext.textonphoto.helper.ConsentDismissListener;
import image.text.addtext.textonphoto.helper.ConsentHelper;
import image.text.addtext.textonphoto.helper.FetchCompleteListener;
import image.text.addtext.textonphoto.model.HomeBg;
import image.text.addtext.textonphoto.ui.myimage.MyImagesActivity;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.util.HashMap;
import java.util.WeakHashMap;

import app.listener.MainActionRunnable;

import insets.ViewPaddingListener;

import ads.AdTimingHelper;

import billing.BillingHelper;

import com.pelleno.lib.rate.RateDialogActivity;

public class MainActivity extends BaseActivity {


    @BindView(R.id.vg_root_container)
    View rootContainer;
    @BindView(R.id.vg_root_content)
    View rootContent;
    @BindView(R.id.tv_text1)
    TextView tv1;
    @BindView(R.id.tv_text2)
    TextView tv2;
    @BindView(R.id.iv_home_bg)
    ImageView ivHomeBg;
    @BindView(R.id.vg_splash_root)
    ViewGroup vgSplash;

    /**
     * Used as the post delay for the first MainActionRunnable, so it runs on a later pass of the
     * main loop rather than inside onCreate.
     */
    public static final int initialState = 0;

    /**
     * Last background applied to ivHomeBg; onResume compares it with the stored setting to decide
     * whether to reload.
     */
    public HomeBg homeBg;

    /**
     * False while the splash is showing; hideSplash opens the rate dialog only on a call made
     * while it is still false.
     */
    public boolean splashDone;

    public Handler handler;
    /**
     * Set to finish on exit or to a MainActionRunnable for menu taps, alongside showing an
     * interstitial.
     */
    public Runnable pendingAdAction;
    public InterstitialAd interstitialAd;

    /**
     * With an interstitial available, the exit is deferred to pendingAdAction and the ad is shown;
     * with none, the activity finishes at once.
     */
    public Runnable backPressRunnable = () -> {
        if (interstitialAd != null) {
            pendingAdAction = this::finish;
            interstitialAd.show(this);
        } else {
            finish();
        }
    };

    @Override
    public final void onBackPressed() {
        if (AdTimingHelper.shouldShowExitAd(this)) {
            // Created lazily and reused; each qualifying back press posts the runnable after 100
            // ms.
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(backPressRunnable, 100L);
        } else {
            finish();
        }
    }

    @Override
    public final void setupStatusBar() {
    }

    @OnClick(R.id.vg_item_create)
    public void onClickCreate() {
        // Each menu item has its own flag in ad_working_data: the first tap sets it and opens the
        // screen with no ad, and later taps show the interstitial when it is non-null, otherwise
        // open the screen directly. For example, a second tap on create with interstitialAd set
        // shows the ad and stores MainActionRunnable index 0.
        SharedPreferences prefs = getSharedPreferences("ad_working_data", MODE_PRIVATE);
        boolean isClickedBefore = prefs.getBoolean("ADKEY_ENTER_CREATE", false);
        if (isClickedBefore) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
                pendingAdAction = new MainActionRunnable(this, 0);
            } else {
                ChooseBgTypeActivity.selectImageMode = false;
                startActivity(new Intent(this, ChooseBgTypeActivity.class));
            }
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("ADKEY_ENTER_CREATE", true);
            editor.apply();
            ChooseBgTypeActivity.selectImageMode = false;
            startActivity(new Intent(this, ChooseBgTypeActivity.class));
        }
    }

    @OnClick(R.id.vg_item_mypro)
    public void onClickMyPro() {
    }

    @OnClick(R.id.vg_item_myphoto)
    public void onClickMyImage() {
        SharedPreferences prefs = getSharedPreferences("ad_working_data", MainActivity.MODE_PRIVATE);
        // Same first-tap rule as create, keyed by ADKEY_ENTER_MY_IMAGES, with index 1 for the
        // pending action.
        boolean isClickedBefore = prefs.getBoolean("ADKEY_ENTER_MY_IMAGES", false);
        if (isClickedBefore) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
                pendingAdAction = new MainActionRunnable(this, 1);
            } else {
                startActivity(new Intent(this, MyImagesActivity.class));
            }
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("ADKEY_ENTER_MY_IMAGES", true);
            editor.apply();
            startActivity(new Intent(this, MyImagesActivity.class));
        }
    }

    @OnClick(R.id.vg_settings)
    public void onClickSettings() {
        SharedPreferences prefs = getSharedPreferences("ad_working_data", MainActivity.MODE_PRIVATE);
        // Same first-tap rule keyed by ADKEY_ENTER_SETTING; the pending index is 3, while 2 and 4
        // are used in onCreate.
        boolean isClickedBefore = prefs.getBoolean("ADKEY_ENTER_SETTING", false);
        if (isClickedBefore) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
                pendingAdAction = new MainActionRunnable(this, 3);
            } else {
                startActivity(new Intent(this, SettingsActivity.class));
            }
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("ADKEY_ENTER_SETTING", true);
            editor.apply();
            startActivity(new Intent(this, SettingsActivity.class));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        // Starts are counted for the rate dialog, which hideSplash shows from the fifth on.
        SharedPreferences prefRate = getSharedPreferences("pref_rate", MODE_PRIVATE);
        prefRate.edit().putInt("KEY_COUNT_OPENED", prefRate.getInt("KEY_COUNT_OPENED", 0) + 1).apply();

        // True only when pref_key_remove_ads is absent or stored as -1; only then is a
        // BillingHelper created.
        boolean isAdDeclined = getSharedPreferences("ads_pref", 0).getInt("pref_key_remove_ads", -1) == -1;
        if (isAdDeclined) {
            billingHelper = new BillingHelper(this, this, true);
        }

        // Stays null when Firebase initialization throws IllegalStateException; that case is
        // reported to Crashlytics and the config setup below is skipped.
        FirebaseRemoteConfig firebaseRemoteConfig = null;
        try {
            FirebaseApp.initializeApp(this);
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        } catch (IllegalStateException illegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("FirebaseApp initializeApp return null"));
        }
        if (firebaseRemoteConfig != null) {
            // 43200 s is 12 hours, so fetchAndActivate within that window uses cached values
            // instead of fetching again.
            firebaseRemoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(43200L)
                    .build());
            // These defaults hold until fetched values are activated: ads off, consent on, a 3000
            // ms splash wait and a 7200000 ms (2 hour) interval.
            HashMap<String, Object> map = new HashMap<>();
            map.put("show_ads", false);
            map.put("admob_show_consent", true);
            // In ms
            map.put("time_wait_open_ads", 3000L);
            map.put("time_interval_show_open_ads", 7200000L);
            firebaseRemoteConfig.setDefaultsAsync(map);
            FetchCompleteListener l = new FetchCompleteListener();
            firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(l);
        }

        AdTimingHelper.getLastAdTime(this);

        ConsentHelper consentHelper = new ConsentHelper(this);
        // Consent is considered only when ads are shown and at least 10800000 ms (3 hours) have
        // passed since the last ad time; a last ad 2 hours ago skips it, and a failed config read
        // below counts as showing it.
        boolean consentDue = AdsUtil.shouldShowAds(this) && (System.currentTimeMillis() - AdTimingHelper.getLastAdTime(this)) >= 10800000L;
        boolean showConsent;
        if (consentDue) {
            try {
                FirebaseApp.initializeApp(this);
                showConsent = FirebaseRemoteConfig.getInstance().getBoolean("admob_show_consent");
            } catch (Exception e) {
                showConsent = true;
            }
        } else {
            showConsent = false;
        }

        if (showConsent) {
            try {
                ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                        .setTagForUnderAgeOfConsent(false)
                        .build();
                consentHelper.consentInfo = UserMessagingPlatform.getConsentInformation(this);
                // On a successful update the form is loaded and shown only if the consent SDK
                // requires it; an update error is only logged, and any exception thrown here is
                // logged and sent to Crashlytics.
                consentHelper.consentInfo.requestConsentInfoUpdate(this, params,
                        () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(consentHelper.activity, new ConsentDismissListener(consentHelper, null)),
                        formError -> Log.d("ConsentMsgEUHelper", formError.getErrorCode() + ": " + formError.getMessage()));
            } catch (Exception e) {
                Log.d("ConsentMsgEUHelper", "show consent msg eu fail", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        Window w = getWindow();
        // Clearing the translucent flag and drawing bar backgrounds lets setStatusBarColor take
        // effect; color 0 is fully transparent, and the layout flags put content behind the status
        // bar.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(0);

        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Since content now extends under the system bars, insets delivered to rootContainer go to
        // a ViewPaddingListener built with rootContent.
        ViewCompat.setOnApplyWindowInsetsListener(rootContainer, new ViewPaddingListener(rootContent));

        AssetManager am = getAssets();

        Typeface tf = Typeface.createFromAsset(am, "fonts/f_esitc.ttf");

        tv1.setTypeface(tf);

        // A stock background indexes homeBgDrawables by getRsIndex; a custom one loads from
        // getCustomPath.
        homeBg = AppHelpers.loadHomeBg(this);
        if (!homeBg.isCustom()) {
            ImageUtil.loadResImage(this, AppHelpers.homeBgDrawables[homeBg.getRsIndex()], R.color.toolbar_color, ivHomeBg);
        } else {
            ImageUtil.loadUrlImage(this, homeBg.getCustomPath(), R.color.toolbar_color, ivHomeBg);
        }

        new Handler().postDelayed(new MainActionRunnable(this, 2), initialState);
        {
            // Ad
            vgSplash.setVisibility(View.VISIBLE);
            // The wait comes from time_wait_open_ads; 3000 ms is kept if Firebase throws, and the
            // defaults map supplies 3000 ms when nothing was fetched.
            splashDone = false;
            Handler h = new Handler();
            Runnable r = new MainActionRunnable(this, 4);
            long timeShow = 3000L;
            try {
                FirebaseApp.initializeApp(this);
                timeShow = FirebaseRemoteConfig.getInstance().getLong("time_wait_open_ads");
            } catch (Exception e) {
                Log.d("firebasecfg", e.getMessage(), e);
            }
            h.postDelayed(r, timeShow);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // homeBg is null only before onCreate sets it; otherwise the image reloads only when the
        // stored background is not equal to the one last applied.
        if (homeBg == null || !homeBg.equals(AppHelpers.loadHomeBg(this))) {
            homeBg = AppHelpers.loadHomeBg(this);
            if (!homeBg.isCustom()) {
                ImageUtil.loadResImage(this, AppHelpers.homeBgDrawables[homeBg.getRsIndex()], R.color.toolbar_color, ivHomeBg);
            } else {
                ImageUtil.loadUrlImage(this, homeBg.getCustomPath(), R.color.toolbar_color, ivHomeBg);
            }
        }
    }

    /**
     * splashDone is set before the splash view is hidden; the first call starts the rate dialog when due.
     */
    public final void hideSplash() {
        SharedPreferences prefRate = getSharedPreferences("pref_rate", MODE_PRIVATE);
        // Also needs KEY_IS_ABLE_SHOW_RATE (true when unset) and at least 5 counted starts: the
        // fifth start stores 5 and qualifies, while later calls with splashDone already true never
        // open it.
        if (!splashDone && prefRate.getBoolean("KEY_IS_ABLE_SHOW_RATE", true) && prefRate.getInt("KEY_COUNT_OPENED", 0) >= 5) {
            startActivity(new Intent(this, RateDialogActivity.class));
        }
        splashDone = true;
        vgSplash.setVisibility(View.GONE);
    }
}
