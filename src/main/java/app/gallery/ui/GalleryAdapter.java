/*
 * Adapts a list to a RecyclerView in one of two modes chosen by the viewType field. In mode 0 it
 * shows ImageGroupDate rows, each with a date and its own nested adapter in mode 1; any other
 * value shows Image thumbnails. The nested adapter shares the host and context, so clicks on
 * nested thumbnails, handled by ImageClickListener, reach the same host.
 */
package app.gallery.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.Image;
import image.text.addtext.textonphoto.model.ImageGroupDate;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.util.ArrayList;

public final class GalleryAdapter extends RecyclerView.Adapter {

    public final PermissionCallback host;
    public final Context context;
    public final ArrayList items;
    public final int viewType;


    public GalleryAdapter(PermissionCallback host, Context context, ArrayList items, int viewType) {
        super();

        this.viewType = viewType;
        this.host = host;
        this.context = context;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The switch reads the field, not the viewType parameter, so all rows of one adapter share
        // a layout. Items must match it, ImageGroupDate for 0 and Image otherwise, or the cast in
        // onBindViewHolder throws.
        switch (this.viewType) {
            case 0: {
                view = LayoutInflater.from(context).inflate(R.layout.view_group_images, parent, false);
                return new DateGroupViewHolder(this, view);
            }
            default: {
                view = LayoutInflater.from(context).inflate(R.layout.view_item_image_gallery, parent, false);
                return new ImageItemViewHolder(this, view);
            }

        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                DateGroupViewHolder d = (DateGroupViewHolder) holder;
                ImageGroupDate imageItem = (ImageGroupDate) items.get(position);
                d.dateView.setText(imageItem.getDate());

                GalleryAdapter owner = d.adapter;
                ArrayList<Image> listImage = imageItem.getListImage();
                // A new inner adapter is built on every bind, so a recycled group row shows the
                // images of the group it is now bound to.
                GalleryAdapter listImageAdapter = new GalleryAdapter(owner.host, owner.context, listImage, 1);
                d.imageList.setAdapter(listImageAdapter);
                break;
            }
            default: {
                ImageItemViewHolder h = (ImageItemViewHolder) holder;
                Image imageItem = (Image) items.get(position);
                ImageUtil.loadUrlImage(h.owner.context, imageItem.getData(), 0, h.imageView);

                // Type 0 handles the whole row and type 1 the expand icon; both open the full
                // image.
                h.itemView.setOnClickListener(new ImageClickListener(h, imageItem, 0));
                h.expandView.setOnClickListener(new ImageClickListener(h, imageItem, 1));
                break;
            }

        }
    }

    @Override
    public final int getItemCount() {
        // Both branches return the list size, so the count does not depend on the mode.
        int count = 0;
        switch (viewType) {
            case 0: {
                count = items.size();
                break;
            }
            default: {
                count = items.size();
                break;
            }

        }
        return count;
    }

}
