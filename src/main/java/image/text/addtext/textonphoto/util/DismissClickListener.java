/*
 * Dismisses its dialog on click, whatever action code it was given.
 */
package image.text.addtext.textonphoto.util;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Click listener that just dismisses the dialog
 */
public final class DismissClickListener implements View.OnClickListener {
  public final int action;
  public final AlertDialog dialog;

  public DismissClickListener(AlertDialog dialog, int action) {
    this.action = action;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    // Both branches dismiss, so any action value gives the same result.
    switch(action) {
      case 0:
        dialog.dismiss();
        break;
      default:
        dialog.dismiss();
        break;
    }
  }
}
