/*
 * Serves as the positive-button handler of the delete confirmation and ignores which button was
 * pressed. It removes the file first and only then the database record and the caller's refresh.
 */
package image.text.addtext.textonphoto.util;

import android.app.Activity;
import android.content.DialogInterface;

import image.text.addtext.textonphoto.helper.DbManager;
import image.text.addtext.textonphoto.model.CreatedImage;

import java.io.File;

/**
 * Deletes the image file and its stored record once the delete dialog is confirmed
 */
public final class DeleteImageListener implements DialogInterface.OnClickListener {
  public final CreatedImage image;
  public final Runnable onDeleted;
  public final Activity activity;

  public DeleteImageListener(Activity activity, CreatedImage selected, Runnable onDeleted) {
    this.image = selected;
    this.activity = activity;
    this.onDeleted = onDeleted;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The record is removed only when the file delete returns true. If the file is already gone,
    // the record stays and onDeleted is not run.
    boolean deleted = new File(image.getPath()).delete();
    if (deleted) {
      DbManager.getInstance(activity).deleteCreatedImage(image);
      // onDeleted is optional and runs only after both the file and the record have been removed.
      if (onDeleted != null) {
        onDeleted.run();
      }
    }
  }
}
