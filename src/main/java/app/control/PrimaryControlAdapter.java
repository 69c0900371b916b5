/*
 * Supplies a fixed list of six items for shape layers (position, transparency, colour, apply and
 * two flips); ShapeControlFrag builds it for its grid.
 */
package app.control;

import android.content.Context;

import app.item.ControlItem;

public final class PrimaryControlAdapter extends ControlAdapter {

    public static final ControlItem[] ITEMS = new ControlItem[]{
            ControlItem.POSITION, ControlItem.TRANSPARENCY, ControlItem.COLOR, ControlItem.APPLY,
            ControlItem.FLIP_HORIZONTAL, ControlItem.FLIP_VERTICAL
    };

    @Override
    public final ControlItem[] getItems() {
        return ITEMS;
    }


    protected PrimaryControlAdapter(ItemActionListener listener, Context context) {
        super(listener, context);
    }
}
