/*
 * Each instance is bound to one background-type option and calls the matching ChooseBgTypeActivity
 * method when the button is clicked, with repeated taps debounced.
 */
package app.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.ChooseBgTypeActivity;

/**
 * Debounced click listener for the background type options of {@link ChooseBgTypeActivity},
 * chosen by {@code action}.
 */
public final class ChooseBgTypeClickListener extends DebouncingOnClickListener {

  public final int action;
  public final ChooseBgTypeActivity activity;

  public ChooseBgTypeClickListener(final ChooseBgTypeActivity activity, final int action) {
    super();
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void doClick(final View view) {
    switch (action) {
      case 0:
        activity.onClickColor();
        break;
      case 1:
        activity.onClickGradient();
        break;
      case 2:
        activity.onClickGallery();
        break;
      // Every action other than 0, 1 and 2 opens the art images.
      default:
        activity.onClickArtImgs();
        break;
    }
  }
}
