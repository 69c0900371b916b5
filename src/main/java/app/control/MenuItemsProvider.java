/*
 * Supplies the six ControlItem entries of the main editor menu from one static array, returned as
 * is on each call, so a caller that modifies it changes the menu for every user.
 */
package app.control;

import android.content.Context;

import app.item.ControlItem;

public final class MenuItemsProvider extends ControlAdapter {
    public static final ControlItem[] MENU_ITEMS = {
            ControlItem.TEXT,
            ControlItem.STICKER,
            ControlItem.ORNAMENT,
            ControlItem.IMAGE,
            ControlItem.BACKGROUND,
            ControlItem.DRAW,
    };

    @Override
    public final ControlItem[] getItems() {
        return MENU_ITEMS;
    }

    protected MenuItemsProvider(ControlFragBase owner, Context context) {
        super(owner, context);
    }
}
