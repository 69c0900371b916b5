/*
 * Callback that a control list uses to report which ControlItem was acted on.
 */
package app.control;

import app.item.ControlItem;

public interface ItemActionListener {
    void onItemAction(ControlItem item);
}
