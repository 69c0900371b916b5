/*
 * Handles the control grid for an image layer, matching each tap by item.id. Flips act on the
 * layer kept from setElement. Position and transparency open their control fragments, and apply
 * commits the item changes. Crop first saves the selected item's bitmap in a background task. Any
 * other id does nothing.
 */
package app.control;

import android.graphics.Bitmap;

import app.editor.model.ImageLayer;
import app.editor.model.OverlayHandles;
import app.item.ControlItem;
import app.listener.SaveBitmapTask;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;
import image.text.addtext.textonphoto.ui.control.ControlTransparentFrag;
import image.text.addtext.textonphoto.ui.control.position.ControlPositionFrag;

import java.io.File;

public class ImageControlFrag extends ControlFragBase {

    /**
     * Stays null when the editor's selected item is not an ImageLayer, in which case flips are
     * skipped.
     */
    public ImageLayer shapeElement;

    @Override
    public final void onItemAction(ControlItem item) {
        switch (item.id) {
            case 6:
                if (shapeElement != null) {
                    shapeElement.flipHorizontal();
                }
                break;
            case 7:
                if (shapeElement != null) {
                    shapeElement.flipVertical();
                }
                break;
            case 21:
                if (isEditor()) {
                    ((EditorActivity) getActivity()).openControlFragmentNoBack(ControlPositionFrag.class);
                }
                break;
            case 33:
                if (isEditor()) {
                    ((EditorActivity) getActivity()).openControlFragmentNoBack(ControlTransparentFrag.class);
                }
                break;
            case 2: {
                if (isEditor()) {
                    EditorActivity activity = (EditorActivity) getActivity();
                    OverlayHandles selectedItem = activity.selectedItem;
                    if (selectedItem != null) {
                        // Crop needs both a selected item and its bitmap. If either is null
                        // nothing happens and no progress dialog is shown.
                        Bitmap bitmap = selectedItem.getBitmap();
                        if (bitmap != null) {
                            File srcFile = activity.getCropInputFile();
                            File ucropDir = activity.getCacheDir();
                            File file = new File(ucropDir, "ucrop_out.png");
                            // The progress dialog is shown before the task starts. The task gets
                            // the editor's crop input file and a fixed output file, ucrop_out.png
                            // in the cache directory, so each crop reuses that path.
                            activity.showProgressDialog(R.string.msg_init_start_crop);
                            new SaveBitmapTask(activity, srcFile, file, 1).execute(bitmap);
                        }
                    }
                }
                break;
            }
            case 22:
                if (isEditor()) {
                    ((EditorActivity) getActivity()).applyItemChanges();
                }
            default:
                break;
        }
    }

    @Override
    public final void setElement(OverlayHandles element) {
        // Other element types leave shapeElement unchanged.
        if (element instanceof ImageLayer) {
            shapeElement = (ImageLayer) element;
        }
    }

    @Override
    public final ControlAdapter createAdapter() {
        return new ElementControlAdapter(this, getContext());
    }
}
