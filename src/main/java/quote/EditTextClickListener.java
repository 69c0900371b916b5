/*
 * Debounced click listener for EditTextActivity buttons: action 0 clears the text and any other
 * value calls onClickDone; the butterknife base drops clicks that come in quick succession.
 */
package quote;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.edittext.EditTextActivity;

public final class EditTextClickListener extends DebouncingOnClickListener {
  public final int action;
  public final EditTextActivity activity;

  public EditTextClickListener(EditTextActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }


  @Override public final void doClick(View view) {
    switch (action) {
      case 0:
        activity.onClear();
        break;
      default:
        activity.onClickDone();
        break;
    }
  }
}
