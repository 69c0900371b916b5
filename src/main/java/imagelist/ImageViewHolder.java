/*
 * Holds one grid cell's image view and the adapter that created it. ImageClickListener reaches the
 * hosting activity through owner.owner to return the tapped drawable.
 */
package imagelist;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.control.ColorOptionsAdapter;
import image.text.addtext.textonphoto.R;

/**
 * One cell of the shape / ornament grid (view_shape_list_item or view_sticker_list_item).
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ColorOptionsAdapter owner;
    public final ImageView image;

    public ImageViewHolder(ColorOptionsAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        // iv_img is looked up once here, so binding never searches the layout again.
        this.image = itemView.findViewById(R.id.iv_img);
    }
}
