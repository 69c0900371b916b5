/*
 * Holds the date header and nested image grid of one date group. The grid's column count comes
 * from the gallery_num_img_one_line integer resource. Its layout manager is set once here, while
 * GalleryAdapter supplies a fresh inner adapter on each bind.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;

public final class DateGroupViewHolder extends RecyclerView.ViewHolder {

    public final GalleryAdapter adapter;
    public final TextView dateView;
    public final RecyclerView imageList;

    public DateGroupViewHolder(GalleryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        dateView = itemView.findViewById(R.id.tv_date);
        imageList = itemView.findViewById(R.id.rv_list_item);

        GridLayoutManager layoutManager = new GridLayoutManager(adapter.context, adapter.context.getResources().getInteger(R.integer.gallery_num_img_one_line));
        imageList.setLayoutManager(layoutManager);
    }
}
