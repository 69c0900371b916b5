/*
 * Decides whether banner ads may appear and places a shared AdView into a container when they may.
 * shouldShowAds combines a Firebase Remote Config switch, two ad-removal preferences, the mobile
 * country code, the Play Store installer, an emulator check, timezone, locale and VPN checks into
 * one boolean, and keeps it in static fields for five seconds. showBannerAd uses that answer to
 * show or hide the container, and createBannerAd builds the AdView that showBannerAd later
 * attaches. All state is static and unsynchronized, so every caller in the process shares it.
 */
package image.text.addtext.textonphoto.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Locale;
import java.util.TimeZone;

import app.listener.SettingsAdListener;

public abstract class AdsUtil {

    /**
     * Time in ms of the last full evaluation; starting at zero makes the first call always
     * recompute.
     */
    public static long lastCheckTime = 0;
    /**
     * Result of the last full evaluation in shouldShowAds, returned unchanged to calls within 5000
     * ms of lastCheckTime.
     */
    public static boolean cachedIranResult = false;
    /**
     * While this is true, shouldShowAds reuses installedFromPlay instead of asking the package
     * manager again.
     */
    public static boolean installChecked = false;
    public static boolean installedFromPlay = false;
    /**
     * Null until the first emulator check; after that shouldShowAds reuses the stored answer
     * instead of reading Build again.
     */
    public static Boolean emulatorCache = null;
    /**
     * Null until the first VPN scan; the stored answer, true or false, is then reused, so a VPN
     * started later is not seen here while the field stays set.
     */
    public static Boolean networkCache = null;

    /**
     * Returns without changes when vgAds is null. If ads are allowed and adView already sits in
     * vgAds, nothing is touched, not even visibility; if it sits in another container, that
     * container loses all its children so adView can be added here, since a View may have only one
     * parent. Any exception is swallowed, leaving the views as they were at that point.
     */
    public static void showBannerAd(Context ctx, ViewGroup vgAds, AdView adView) {
        try {
            if (vgAds == null) {
                return;
            }
            if (shouldShowAds(ctx)) {
                if (adView.getParent() != null) {
                    if (adView.getParent() == vgAds) {
                        return;
                    }
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
                vgAds.setVisibility(View.VISIBLE);
                // Clears vgAds first so it ends up holding only adView.
                vgAds.removeAllViews();
                vgAds.addView(adView);
            } else {
                // Only visibility changes here; any children already in vgAds stay.
                vgAds.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * A null context returns false at once. Otherwise the full check runs only when more than 5000
     * ms passed since lastCheckTime: a check at 10000 ms answers calls up to 15000 ms from cache,
     * and a call at 15001 ms recomputes. Ads show only when every gate passes: remote flag on, no
     * removal preference, country code not listed, Play Store install, not an emulator, no
     * matching timezone or locale, and no VPN.
     */
    public static boolean shouldShowAds(Context context) {
        if (context == null) return false;

        long now = System.currentTimeMillis();
        if (now - lastCheckTime > 5000) {
            boolean show_ads = false;

            try {
                // initializeApp runs on each full check so getInstance has a default app;
                // getBoolean yields false for a key with no value, and any thrown error also
                // leaves show_ads false.
                FirebaseApp.initializeApp(context);
                show_ads = FirebaseRemoteConfig.getInstance().getBoolean("show_ads");
            } catch (Exception e) {
                show_ads = false;
                Log.d("firebasecfg", e.getMessage(), e);
            }

            boolean shouldShow = false;

            if (show_ads) {

                // A stored value of 1 turns ads off with no time limit; -1 is read when the key is
                // unset.
                int prefValue = context.getSharedPreferences("ads_pref", Context.MODE_PRIVATE)
                        .getInt("pref_key_remove_ads", -1);

                // An absolute time in ms; ads stay off while it lies in the future, and 0 when
                // unset means no pause.
                long hiddenUntil = context.getSharedPreferences("ads_pref", Context.MODE_PRIVATE).getLong("pref_key_remove_ads_24h", 0L);

                boolean isHiddenFor24h = hiddenUntil > System.currentTimeMillis();
                if (prefValue != 1 && !isHiddenFor24h) {
                    // 📍 بررسی نصب از گوگل پلی
                    boolean checkInstallGoogle = false;
                    // mcc is 0 when the configuration has none, which passes this gate; for the
                    // two listed codes the installer check is skipped, checkInstallGoogle stays
                    // false and ads are off.
                    int mcc = context.getResources().getConfiguration().mcc;
                    boolean iranianMcc = false;
                    if (mcc == 432 || mcc == 417) {
                        iranianMcc = true;
                    }
                    if (!iranianMcc) {
                        try {
                            // The installer is looked up for this fixed package name, not for
                            // context.getPackageName().
                            String package_name = "image.text.addtext.textonphoto";

                            boolean installedFromPlayStore = false;
                            if (installChecked) {
                                installedFromPlayStore = installedFromPlay;
                            } else {
                                String installerPackageName =
                                        context.getPackageManager().getInstallerPackageName(package_name);
                                installChecked = true;
                                // Only the installer com.android.vending counts as a Play Store
                                // install; a null installer counts as not.
                                installedFromPlay = (installerPackageName != null &&
                                        installerPackageName.equals("com.android.vending"));
                                installedFromPlayStore = installedFromPlay;
                            }

                            checkInstallGoogle = installedFromPlayStore;
                        } catch (Exception e) {
                            // A failed lookup leaves checkInstallGoogle false, so ads stay off;
                            // installChecked was not yet set, so the next full check tries again.
                            Log.d("musicAds", "check install from google error: " + e.getMessage(), e);
                        }
                    }
                    // The emulator check runs only for Play installs; a match clears
                    // checkInstallGoogle and so turns ads off.
                    if (checkInstallGoogle) {
                        // 🧪 بررسی اجرا روی امولاتور (با کش)
                        boolean isEmulator;
                        if (emulatorCache != null) {
                            isEmulator = emulatorCache;
                        } else {
                            // Any single matching Build property is enough to mark the device as
                            // an emulator.
                            isEmulator =
                                    (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                                            || Build.FINGERPRINT.startsWith("generic")
                                            || Build.FINGERPRINT.startsWith("unknown")
                                            || Build.HARDWARE.contains("goldfish")
                                            || Build.HARDWARE.contains("ranchu")
                                            || Build.HARDWARE.contains("vbox86")
                                            || Build.MODEL.contains("google_sdk")
                                            || Build.MODEL.contains("Emulator")
                                            || Build.MODEL.contains("Android SDK built for x86")
                                            || Build.MODEL.toLowerCase().contains("droid4x")
                                            || Build.MANUFACTURER.contains("Genymotion")
                                            || Build.PRODUCT.contains("sdk_google")
                                            || Build.PRODUCT.contains("google_sdk")
                                            || Build.PRODUCT.equalsIgnoreCase("sdk")
                                            || Build.PRODUCT.contains("sdk_x86")
                                            || Build.PRODUCT.contains("sdk_gphone64_arm64")
                                            || Build.PRODUCT.contains("vbox86p")
                                            || Build.PRODUCT.contains("emulator")
                                            || Build.PRODUCT.contains("simulator")
                                            || Build.HOST.equalsIgnoreCase("Build2");
                            emulatorCache = isEmulator;
                        }
                        if (isEmulator) {
                            checkInstallGoogle = false;
                        }
                    }
                    // Region checks run only after the install and emulator gates pass. irst
                    // compares the default zone's raw UTC offset with 12600000 ms, which is 3 h 30
                    // min, ignoring daylight saving; a match also sets iranianTimezone.
                    if (checkInstallGoogle) {
                        // 🕌 IRST
                        boolean irst =
                                TimeZone.getDefault() != null &&
                                        TimeZone.getDefault().getRawOffset() == 12600000;
                        // 📍 TimeZone
                        boolean iranianTimezone = false;
                        TimeZone tz = TimeZone.getDefault();
                        if (tz != null) {
                            if (irst) {
                                iranianTimezone = true;
                            } else {
                                String id = tz.getID();
                                if (id != null) {
                                    id = id.toLowerCase();
                                    // IDs are lowercased before matching; tirane is excluded
                                    // because it contains iran, so europe/tirane would otherwise
                                    // match.
                                    if (id.contains("tehran") ||
                                            id.contains("damascus") ||
                                            (id.contains("iran") && !id.contains("tirane"))) {
                                        iranianTimezone = true;
                                    }
                                }
                            }
                        }
                        // 🌍 Locale
                        boolean iranianLocale = false;
                        // Locale checks are skipped once the timezone matched, since either one
                        // already turns ads off.
                        if (!iranianTimezone) {
                            if (!isIranianLocale(Locale.getDefault())) {
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        LocaleList locales = null;

                                        try {
                                            // The system locale list covers every device language,
                                            // not only the app's; if reading it throws, the app
                                            // configuration's list is used.
                                            locales = Resources.getSystem()
                                                    .getConfiguration().getLocales();
                                        } catch (Exception e) {
                                            locales = context.getResources()
                                                    .getConfiguration().getLocales();
                                        }
                                        if (locales != null) {
                                            for (int i = 0; i < locales.size(); i++) {
                                                if (isIranianLocale(locales.get(i))) {
                                                    iranianLocale = true;
                                                    break;
                                                }
                                            }
                                        }
                                    } else {
                                        // Before API 24 only the single configuration locale is
                                        // checked.
                                        iranianLocale =
                                                isIranianLocale(context.getResources()
                                                        .getConfiguration().locale);
                                    }
                                } catch (Exception ignored) {
                                }
                            } else {
                                iranianLocale = true;
                            }
                        }
                        // 🚫 VPN
                        boolean checkVPN = false;
                        // The VPN scan is skipped when region already matched, because shouldShow
                        // is false either way.
                        if (!iranianTimezone && !iranianLocale) {
                            if (networkCache != null) {
                                checkVPN = networkCache;
                            } else {
                                ConnectivityManager connectivityManager =
                                        (ConnectivityManager) context.getSystemService(
                                                Context.CONNECTIVITY_SERVICE);
                                // Every network the system currently tracks is scanned; the first
                                // one with VPN transport sets checkVPN and stops the loop.
                                Network[] networks = connectivityManager.getAllNetworks();
                                for (Network network : networks) {
                                    NetworkCapabilities inf =
                                            connectivityManager.getNetworkCapabilities(network);

                                    if (inf != null && inf.hasTransport(
                                            NetworkCapabilities.TRANSPORT_VPN)) {
                                        checkVPN = true;
                                        break;
                                    }
                                }

                                networkCache = checkVPN;
                            }
                        }
                        // ✅ شرط نهایی
                        boolean isIranRegion = irst || iranianTimezone || iranianLocale;

                        // Example: a +03:30 raw offset makes irst true, so shouldShow is false
                        // even with no VPN.
                        shouldShow = !isIranRegion && !checkVPN;
                    }
                }
            }

            // False answers are stored too, so an ads-off result is also reused for five seconds.
            cachedIranResult = shouldShow;
            lastCheckTime = now;
        }
        return cachedIranResult;
    }

    /**
     * Matches Persian language or IR or SY country in any letter case; en_IR matches by country,
     * fa_US by language, and null returns false.
     */
    public static boolean isIranianLocale(Locale locale) {
        if (locale == null) return false;
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        return "fa".equalsIgnoreCase(lang) || "IR".equalsIgnoreCase(country) || "SY".equalsIgnoreCase(country);
    }

    /**
     * Width in dp is screen pixels divided by density, truncated: 1080 px at density 2.75 gives
     * 392 dp, from which the SDK picks an anchored adaptive height for the current orientation.
     * The view starts GONE, loading begins before it is returned, and settingsAdListener receives
     * the load events.
     */
    public static AdView createBannerAd(Activity activity, String AdsUnitId, SettingsAdListener settingsAdListener) {
        // Built on the application context, so the view keeps no reference to the activity, which
        // is still needed for display metrics and ad size.
        AdView adView = new AdView(activity.getApplicationContext());
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        adView.setAdSize(adSize);
        adView.setAdUnitId(AdsUnitId);
        adView.setAdListener(settingsAdListener);
        adView.setVisibility(View.GONE);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}
