/*
 * Debounced click handler for the editor's buttons: action 0 handles a tap outside the selected
 * object, 1 goes back from the current feature, and any other value saves the result.
 */
package app.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.EditorActivity;

/**
 * Debounced click listener for {@link EditorActivity} buttons, chosen by {@code action}.
 */
public final class EditorClickListener extends DebouncingOnClickListener {

  public final int action;
  public final EditorActivity activity;

  public EditorClickListener(final EditorActivity activity, final int action) {
    super();
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void doClick(final View view) {
    switch (action) {
      case 0:
        activity.onClickOutsideObj();
        break;
      case 1:
        activity.onBackFeature();
        break;
      default:
        activity.onSaveResult();
    }
  }
}
