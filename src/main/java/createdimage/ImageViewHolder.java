/*
 * Wraps one page of a full-image pager and keeps a reference to its pager adapter.
 */
package createdimage;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import fullimage.FullImagePagerAdapter;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final FullImagePagerAdapter listener;
    public final ImageView imageView;

    public ImageViewHolder(FullImagePagerAdapter fullImagePagerAdapter, View view) {
        super(view);
        this.listener = fullImagePagerAdapter;
        // The root view itself must be an ImageView or this cast fails.
        this.imageView = (ImageView) view;
    }
}
