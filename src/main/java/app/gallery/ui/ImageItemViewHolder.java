/*
 * Holds the thumbnail and expand icon of one gallery image row, looked up by id, plus the
 * GalleryAdapter whose host and context are used for binding and clicks.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;

public final class ImageItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final ImageView expandView;
    public final GalleryAdapter owner;

    public ImageItemViewHolder(GalleryAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        imageView = itemView.findViewById(R.id.iv_img);
        expandView = itemView.findViewById(R.id.iv_expand);
    }
}
