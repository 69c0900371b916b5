/*
 * Holds one swatch cell of a colour list: the adapter that owns it, and the ImageView found by the
 * id iv_color, which is looked up once when the holder is built.
 */
package bgcolor;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;

import quote.ContentAdapter;

/**
 * One swatch of the background colour list.
 */
public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final ContentAdapter adapter;
    public final ImageView colorImage;

    public ColorViewHolder(ContentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        colorImage = itemView.findViewById(R.id.iv_color);
    }
}
