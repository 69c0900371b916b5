/*
 * Supplies the background control bar with one of two fixed item lists. The full list has eight
 * items; the reduced list keeps only its first and last.
 */
package app.control;

import android.content.Context;

import app.item.ControlItem;

public final class BackgroundControlAdapter extends ControlAdapter {

    public static final ControlItem[] ALL_ITEMS = new ControlItem[]{
            ControlItem.CHANGE_BG, ControlItem.CROP, ControlItem.FILTER, ControlItem.ROTATE,
            ControlItem.FLIP_HORIZONTAL, ControlItem.FLIP_VERTICAL, ControlItem.ADJUST, ControlItem.SCREEN_RATIO
    };
    public static final ControlItem[] SIMPLE_ITEMS = new ControlItem[]{
            ControlItem.CHANGE_BG, ControlItem.SCREEN_RATIO
    };
    /**
     * Final and set once in the constructor, so switching modes needs a new adapter instance.
     */
    public final boolean simpleMode;

    public BackgroundControlAdapter(ItemActionListener listener, Context context, boolean simpleMode) {
        super(listener, context);
        this.simpleMode = simpleMode;
    }

    @Override
    public final ControlItem[] getItems() {
        // The static arrays are returned directly rather than copied, so every instance shares
        // them.
        return simpleMode ? SIMPLE_ITEMS : ALL_ITEMS;
    }

}
