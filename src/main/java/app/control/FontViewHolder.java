/*
 * Holds the name label of one font row together with the ItemAdapter that created it.
 */
package app.control;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;

public final class FontViewHolder extends RecyclerView.ViewHolder {
    public final ItemAdapter adapter;
    public final TextView fontName;

    public FontViewHolder(ItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        fontName = itemView.findViewById(R.id.tv_font_name);
    }
}
