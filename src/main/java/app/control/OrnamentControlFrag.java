/*
 * Opens the shape picker screen for one of four ornament kinds, chosen by item id. Filled and
 * outline shapes are listed from drawable arrays, frames and lines from a folder path. Each launch
 * passes its own number (1003 to 1006), its title string, and an item count per line read from
 * integer resources. Unmatched ids do nothing.
 */
package app.control;

import app.item.ControlItem;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.ui.shapes.ShapeListActivity;

public class OrnamentControlFrag extends ControlFragBase {


    @Override
    public final void onItemAction(ControlItem item) {
        switch (item.id) {
            case 37:
                // getActivity returns null when the fragment is not attached, and the tap is then
                // ignored.
                if (getActivity() != null) {
                    ShapeListActivity.startWithDrawables(
                            getActivity(),
                            1005,
                            R.string.control_item_shape_fill,
                            AppHelpers.filledShapeIcons,
                            getResources().getInteger(R.integer.num_shape_fill_one_line)
                    );
                }
                break;
            case 36:
                if (getActivity() != null) {
                    ShapeListActivity.startWithDrawables(
                            getActivity(),
                            1006,
                            R.string.control_item_shape_outline,
                            AppHelpers.outlineShapeIcons,
                            getResources().getInteger(R.integer.num_shape_outline_one_line)
                    );
                }
                break;
            case 34:
                if (getActivity() != null) {
                    // Frames and lines use startWithFolder with a path string instead of an icon
                    // array.
                    ShapeListActivity.startWithFolder(
                            getActivity(),
                            1003,
                            R.string.control_item_frame,
                            "ornaments/border",
                            getResources().getInteger(R.integer.num_frame_one_line)
                    );
                }
                break;
            case 35:
                if (getActivity() != null) {
                    ShapeListActivity.startWithFolder(
                            getActivity(),
                            1004,
                            R.string.control_item_line,
                            "ornaments/line",
                            getResources().getInteger(R.integer.num_line_one_line)
                    );
                }
                break;
            default:
                break;
        }
    }

    /**
     * The grid shows ColorItemsAdapter's four items.
     */
    @Override
    public final ControlAdapter createAdapter() {
        return new ColorItemsAdapter(this, getContext());
    }
}
