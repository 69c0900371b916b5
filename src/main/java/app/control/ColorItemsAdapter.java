/*
 * Supplies a fixed list of four ornament items (frame, line, shape outline and shape fill) in the
 * default grid cell layout.
 */
package app.control;

import android.content.Context;

import app.item.ControlItem;

public final class ColorItemsAdapter extends ControlAdapter {

    public static final ControlItem[] ITEMS = new ControlItem[]{
            ControlItem.FRAME, ControlItem.LINE, ControlItem.SHAPE_OUTLINE, ControlItem.SHAPE_FILL
    };

    protected ColorItemsAdapter(ItemActionListener listener, Context context) {
        super(listener, context);
    }

    @Override
    public final ControlItem[] getItems() {
        return ITEMS;
    }
}
