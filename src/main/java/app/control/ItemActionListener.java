package app.control;

import menu.ControlItem;

/**
 * Callback for a tapped menu entry. It receives the whole ControlItem, and implementations switch
 * on its id.
 */
public interface ItemActionListener {
    void onItemAction(ControlItem item);
}
