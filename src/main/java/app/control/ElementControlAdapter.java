/*
 * Supplies a fixed list of six items for image layers (position, transparency, crop, apply and two
 * flips) in the default grid layout; ImageControlFrag builds it.
 */
package app.control;

import android.content.Context;

import app.item.ControlItem;

public final class ElementControlAdapter extends ControlAdapter {

    public static final ControlItem[] ITEMS = new ControlItem[]{
            ControlItem.POSITION, ControlItem.TRANSPARENCY, ControlItem.CROP, ControlItem.APPLY,
            ControlItem.FLIP_HORIZONTAL, ControlItem.FLIP_VERTICAL
    };

    @Override
    public final ControlItem[] getItems() {
        return ITEMS;
    }


    protected ElementControlAdapter(ItemActionListener listener, Context context) {
        super(listener, context);
    }
}
