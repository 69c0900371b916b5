package app.listener;

import image.text.addtext.textonphoto.ui.EditorActivity;

/**
 * Posted editor step chosen by action; every action except 2 only calls hideProgressIfIdle.
 */
public final class EditorTaskRunnable implements Runnable {

  public final int action;
  public final EditorActivity editor;

  public EditorTaskRunnable(final EditorActivity activity, final int action) {
    this.action = action;
    this.editor = activity;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0:
        int i = EditorActivity.DEFAULT_INDEX;
        editor.hideProgressIfIdle();
        break;
      case 1:
        int i10 = EditorActivity.DEFAULT_INDEX;
        editor.hideProgressIfIdle();
        break;
      case 2:
        int i11 = EditorActivity.DEFAULT_INDEX;
        // Controls open only while isActivityAlive() returns false. Exceptions thrown while
        // opening them are dropped without logging, so the task ends quietly.
        if (!editor.isActivityAlive()) {
          try {
            editor.openControlForSelected();
          } catch (Exception ex) {
          }
        }
        break;
      case 3:
        int i12 = EditorActivity.DEFAULT_INDEX;
        editor.hideProgressIfIdle();
        break;
      case 4:
        int i2 = EditorActivity.DEFAULT_INDEX;
        editor.hideProgressIfIdle();
        break;
      case 5:
        int i4 = EditorActivity.DEFAULT_INDEX;
        editor.hideProgressIfIdle();
        break;
      case 6:
        int i5 = EditorActivity.DEFAULT_INDEX;
        editor.hideProgressIfIdle();
        break;
      default:
        int i6 = EditorActivity.DEFAULT_INDEX;
        editor.hideProgressIfIdle();
        break;
    }
  }
}
