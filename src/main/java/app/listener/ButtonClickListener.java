/*
 * Forwards a debounced click to one method on target, with action choosing both the type target is
 * cast to and the method called. DebouncingOnClickListener calls doClick in place of onClick, so
 * rapid repeated taps do not run the action twice.
 */
package app.listener;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.BaseActivity;
import image.text.addtext.textonphoto.ui.RemoveAdsActivity;
import image.text.addtext.textonphoto.ui.control.textbg.ControlTextBgFrag2;
import image.text.addtext.textonphoto.ui.font.ExpandFontActivity2;
import image.text.addtext.textonphoto.ui.homebg.ViewFullBgImgActivity;
import image.text.addtext.textonphoto.ui.myimage.SelectFullCreatedImgActivity;
import image.text.addtext.textonphoto.ui.selectbg.gallery.ViewFullImgActivity;
import image.text.addtext.textonphoto.ui.selectbg.presetart.ViewFullPresetImgActivity;

/**
 * Debounced click listener that forwards the click to a method of {@code target},
 * chosen by {@code action}.
 */
public final class ButtonClickListener extends DebouncingOnClickListener {

  public final int action;
  public final Unbinder unbinder;
  public final Object target;

  public ButtonClickListener(final Unbinder unbinder, final Object target, final int action) {
    super();
    this.action = action;
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override
  public final void doClick(final View view) {
    // target is cast without a check, so an action paired with a target of another type throws
    // ClassCastException on click. Action 4, negative values and any value above 7 fall to the
    // default branch, which needs a ViewFullPresetImgActivity.
    switch (action) {
      case 0:
        ((BaseActivity) target).onToolbarBack();
        break;
      case 1:
        ((RemoveAdsActivity) target).btPayClick();
        break;
      case 2:
        ((ControlTextBgFrag2) target).clearBg();
        break;
      case 3:
        ((ExpandFontActivity2) target).onClickSave();
        break;
      case 5:
        ((ViewFullBgImgActivity) target).onClickDone();
        break;
      case 6:
        ((SelectFullCreatedImgActivity) target).onViewInfo();
        break;
      case 7:
        ((ViewFullImgActivity) target).onClickDone();
        break;
      default:
        ((ViewFullPresetImgActivity) target).onClickDone();
    }
  }
}
