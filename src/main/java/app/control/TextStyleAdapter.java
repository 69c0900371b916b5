/*
 * Lists text style and alignment items and highlights each item that matches the current state of
 * the given TextView. That state is read again on every bind, so rebinding reflects changes. On
 * API 26 and above a justify item is added.
 */
package app.control;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.view.Gravity;
import android.widget.TextView;

import app.item.ControlItem;

public final class TextStyleAdapter extends ControlAdapter {
    public final TextView textView;

    @Override
    public final ControlItem[] getItems() {
        // Justification mode exists from API 26, so older versions get the seven-item list without
        // JUSTIFY.
        return Build.VERSION.SDK_INT >= 26 ? ITEMS_API26 : ITEMS_LEGACY;
    }

    @Override
    public final void bindItem(LabelViewHolder holder, int position) {
        super.bindItem(holder, position);
        int gravity = textView.getGravity();
        int paintFlags = textView.getPaintFlags();
        Typeface type = textView.getTypeface();
        // Indexing ITEMS_API26 works for both lists because the legacy list holds the same seven
        // items in the same order. JUSTIFY, and so getJustificationMode, is reached only on API 26
        // or later.
        ControlItem item = ITEMS_API26[position];
        if (item == ControlItem.BOLD) {
            // A null typeface counts as neither bold nor italic.
            holder.highlight(type != null && (type.isBold()));
        } else if(item == ControlItem.ITALIC) {
            holder.highlight(type != null && (type.isItalic()));
        } else if (item == ControlItem.UNDERLINE) {
            // Underline and strike-through are tested as single paint flag bits, so other flags on
            // the paint do not affect them.
            holder.highlight((paintFlags & Paint.UNDERLINE_TEXT_FLAG) != 0);
        } else if (item == ControlItem.STRIKE_THROUGH) {
            holder.highlight((paintFlags & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        } else if (item == ControlItem.ALIGN_LEFT) {
            // Center counts only when gravity is exactly CENTER, so any extra bits fail it.
            holder.highlight((gravity & Gravity.LEFT) == Gravity.LEFT);
        } else if (item == ControlItem.ALIGN_CENTER) {
            holder.highlight(gravity == Gravity.CENTER);
        } else if (item == ControlItem.JUSTIFY) {
            holder.highlight(textView.getJustificationMode() != Layout.JUSTIFICATION_MODE_NONE);
        } else if (item == ControlItem.ALIGN_RIGHT) {
            // Left and right test only that all of their own bits are set, so gravity LEFT with
            // TOP still highlights left, while CENTER shares only one bit with LEFT and fails it.
            holder.highlight((gravity & Gravity.RIGHT) == Gravity.RIGHT);
        }
    }

    public TextStyleAdapter(ItemActionListener listener, Context context, TextView textView) {
        super(listener, context);
        this.textView = textView;
    }

    public static final ControlItem[] ITEMS_API26 = new ControlItem[]{
            ControlItem.BOLD, ControlItem.ITALIC, ControlItem.UNDERLINE, ControlItem.STRIKE_THROUGH,
            ControlItem.ALIGN_LEFT, ControlItem.ALIGN_CENTER, ControlItem.ALIGN_RIGHT, ControlItem.JUSTIFY
    };

    public static final ControlItem[] ITEMS_LEGACY = new ControlItem[]{
            ControlItem.BOLD, ControlItem.ITALIC, ControlItem.UNDERLINE, ControlItem.STRIKE_THROUGH,
            ControlItem.ALIGN_LEFT, ControlItem.ALIGN_CENTER, ControlItem.ALIGN_RIGHT
    };
}
