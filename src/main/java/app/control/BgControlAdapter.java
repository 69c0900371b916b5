/*
 * Supplies a fixed list of nine text-editing items shown as horizontal cells, each sized by
 * HorizontalControlAdapter.
 */
package app.control;

import android.content.Context;

import app.item.ControlItem;

public final class BgControlAdapter extends HorizontalControlAdapter {
    public static final ControlItem[] ITEMS = new ControlItem[]{
            ControlItem.TEXT_EDIT, ControlItem.TEXT_FONT, ControlItem.TEXT_STYLE, ControlItem.TEXT_BORDER,
            ControlItem.COLOR, ControlItem.TEXT_SIZE, ControlItem.TEXT_SHADOW, ControlItem.POSITION, ControlItem.APPLY
    };

    @Override
    public final ControlItem[] getItems() {
        return ITEMS;
    }

    /**
     * Protected on a final class, so only code in this package can construct it.
     */
    protected BgControlAdapter(ItemActionListener listener, Context context) {
        super(listener, context);
    }
}
