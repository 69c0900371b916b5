/*
 * Row holder for a font list; it keeps the font name view, found by id, and the item adapter that
 * created it.
 */
package image.text.addtext.textonphoto.ui.font;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;

import app.control.ItemAdapter;

public final class FontViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameView;

    public FontViewHolder(ItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        nameView = view.findViewById(R.id.tv_font_name);
    }

    // Adapter that owns this holder
    public final ItemAdapter adapter;
}
