/*
 * Holds one image page whose item view is itself the ImageView, so the cast fails for any other
 * view. The owning pager adapter is kept with it.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import fullimage.FullImagePagerAdapter;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final FullImagePagerAdapter owner;

    public ImageViewHolder(FullImagePagerAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        imageView = (ImageView) itemView;
    }
}
