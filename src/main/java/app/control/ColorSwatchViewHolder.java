/*
 * Holds the swatch and check-mark views of one color row, together with the adapter that created
 * it, through which the click handler reaches the selection and owner.
 */
package app.control;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;

public final class ColorSwatchViewHolder extends RecyclerView.ViewHolder {
    public final ColorOptionsAdapter owner;
    public final ImageView selectIcon;
    public final ImageView colorView;

    public ColorSwatchViewHolder(ColorOptionsAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.colorView = itemView.findViewById(R.id.iv_color);
        this.selectIcon = itemView.findViewById(R.id.iv_ic_select);
    }
}
