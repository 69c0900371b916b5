/*
 * Deferred main-screen step chosen by action: 0 starts the background type chooser, 1 the saved
 * images, 3 the settings, 2 either closes the splash or starts the ad task, and any other value
 * closes the splash if it is still open.
 */
package app.listener;

import android.content.Intent;

import image.text.addtext.textonphoto.helper.AdsUtil;
import image.text.addtext.textonphoto.ui.ChooseBgTypeActivity;
import image.text.addtext.textonphoto.ui.MainActivity;
import image.text.addtext.textonphoto.ui.SettingsActivity;
import image.text.addtext.textonphoto.ui.myimage.MyImagesActivity;

public final class MainActionRunnable implements Runnable {

  public final int action;
  public final MainActivity activity;

  public MainActionRunnable(final MainActivity activity, final int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0:
        // getClass() throws NullPointerException if no activity was given.
        activity.getClass();
        // The flag is static and keeps its value across launches, so it is cleared before each
        // start from here.
        ChooseBgTypeActivity.selectImageMode = false;
        activity.startActivity(new Intent(activity, ChooseBgTypeActivity.class));
        break;
      case 1:
        activity.getClass();
        activity.startActivity(new Intent(activity, MyImagesActivity.class));
        break;
      case 2:
        // Runs only while isFinishingOrDestroyed() is false. With ads off the splash closes at once;
        // otherwise SaveImageTask action 0 runs instead.
        if (!activity.isFinishingOrDestroyed()) {
          if (!AdsUtil.shouldShowAds(activity)) {
            activity.hideSplash();
          } else {
            new SaveImageTask(activity, 0).execute();
          }
        }
        break;
      case 3:
        activity.getClass();
        activity.startActivity(new Intent(activity, SettingsActivity.class));
        break;
      default:
        // The splash is hidden only when splashDone is still false and the activity is not
        // finishing, so a repeated call after completion does nothing.
        if (!activity.splashDone && !activity.isFinishingOrDestroyed()) {
          activity.hideSplash();
        }
        break;
    }
  }
}
