/*
 * Handles the control grid for a shape layer. Flips act directly on the layer, while position,
 * colour and transparency open their control fragments in the editor. Apply commits the changes.
 * The layer arrives through setElement during onCreate, and actions that need the editor are
 * skipped under any other host.
 */
package app.control;

import app.editor.model.ImageLayer;
import app.editor.model.OverlayHandles;
import app.item.ControlItem;

import image.text.addtext.textonphoto.ui.EditorActivity;
import image.text.addtext.textonphoto.ui.control.ControlTransparentFrag;
import image.text.addtext.textonphoto.ui.control.position.ControlPositionFrag;

public class ShapeControlFrag extends ControlFragBase {

    /**
     * Null when the selected item is not an ImageLayer; flips then do nothing.
     */
    public ImageLayer shapeElement;

    @Override
    public final void onItemAction(ControlItem item) {
        // Dispatch is by item.id, and unmatched ids fall to the empty default.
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
            case 18: {
                if (isEditor()) {
                    ((EditorActivity) getActivity()).openControlFragmentNoBack(ShapeColorControl.class);
                }
                break;
            }
            case 33: {
                if (isEditor()) {
                    ((EditorActivity) getActivity()).openControlFragmentNoBack(ControlTransparentFrag.class);
                }
                break;
            }
            case 22:
                if (isEditor()) {
                    ((EditorActivity) getActivity()).applyItemChanges();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void setElement(OverlayHandles element) {
        // A non-ImageLayer element leaves the field as it was.
        if (element instanceof ImageLayer)
            shapeElement = (ImageLayer) element;
    }

    @Override
    public final ControlAdapter createAdapter() {
        return new PrimaryControlAdapter(this, getContext());
    }
}
