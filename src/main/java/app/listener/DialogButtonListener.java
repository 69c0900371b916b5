/*
 * Handles a dialog button press for the activity chosen by action: action 0 closes the editor,
 * action 1 deletes the selected images, and any other action asks for storage permission from the
 * gallery screen.
 */
package app.listener;

import android.content.DialogInterface;

import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.ui.BaseActivity;
import image.text.addtext.textonphoto.ui.EditorActivity;
import image.text.addtext.textonphoto.ui.myimage.MyImagesActivity;
import image.text.addtext.textonphoto.ui.selectbg.gallery.SelectGalleryActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

  public final int action;
  public final BaseActivity activity;

  public DialogButtonListener(final BaseActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // The activity is cast to the type each action expects, so a mismatched pair throws
    // ClassCastException when the button is pressed. The pressed button (which) is not used.
    switch (action) {
      case 0:
        EditorActivity editor = (EditorActivity) activity;
        editor.finish();
        break;
      case 1:
        MyImagesActivity.deleteSelectedImages((MyImagesActivity) activity);
        break;
      default:
        SelectGalleryActivity gallery = (SelectGalleryActivity) activity;
        // getClass() throws NullPointerException if no activity was given.
        gallery.getClass();
        AppHelpers.requestStoragePermission(gallery);
        break;
    }
  }
}
