/*
 * Holds the label and icon of one control row plus the listener it reports to, and switches the
 * row between highlighted and normal colors.
 */
package app.control;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;
    public final ImageView icon;
    public final ItemActionListener listener;

    public LabelViewHolder(View view, ItemActionListener listener) {
        super(view);
        label = view.findViewById(R.id.tv_label);
        icon = view.findViewById(R.id.iv_icon);
        this.listener = listener;
    }

    /**
     * True tints icon and text blue; false clears the tint and resets the text to black, so a
     * recycled row needs one of the two states applied explicitly.
     */
    public final void highlight(boolean isHighlighting) {
        if (isHighlighting) {
            icon.setColorFilter(Color.BLUE);
            label.setTextColor(Color.BLUE);
        } else {
            icon.clearColorFilter();
            label.setTextColor(Color.BLACK);
        }
    }
}
