/*
 * Deferred editor step posted as a Runnable: action 2 opens the control panel for the selected
 * object, and every other action tries to hide the progress indicator.
 */
package app.listener;

import image.text.addtext.textonphoto.ui.EditorActivity;

public final class EditorTaskRunnable implements Runnable {

  public final int action;
  public final EditorActivity editor;

  public EditorTaskRunnable(final EditorActivity activity, final int action) {
    this.action = action;
    this.editor = activity;
  }

  @Override
  public final void run() {
    // Every action except 2, including unknown values, calls the same hideProgressIfIdle(), so the
    // numbers differ only for the caller.
    switch (action) {
      case 0:
        editor.hideProgressIfIdle();
        break;
      case 1:
        editor.hideProgressIfIdle();
        break;
      case 2:
        // Controls open only while isFinishingOrDestroyed() returns false. Exceptions thrown while
        // opening them are dropped without logging, so the task ends quietly.
        if (!editor.isFinishingOrDestroyed()) {
          try {
            editor.openControlForSelected();
          } catch (Exception ex) {
          }
        }
        break;
      case 3:
        editor.hideProgressIfIdle();
        break;
      case 4:
        editor.hideProgressIfIdle();
        break;
      case 5:
        editor.hideProgressIfIdle();
        break;
      case 6:
        editor.hideProgressIfIdle();
        break;
      default:
        editor.hideProgressIfIdle();
        break;
    }
  }
}
