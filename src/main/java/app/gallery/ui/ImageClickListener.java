/*
 * Opens the full-image view for the bound image when the row or its expand icon is clicked. Type 0
 * falls to the default branch and 1 to its own case, with the same effect. The host is cast to
 * SelectGalleryActivity, and a null host makes the click do nothing.
 */
package app.gallery.ui;

import android.view.View;

import image.text.addtext.textonphoto.model.Image;
import image.text.addtext.textonphoto.ui.selectbg.gallery.SelectGalleryActivity;

public final class ImageClickListener implements View.OnClickListener {
    public final ImageItemViewHolder holder;
    public final Image image;
    public final int type;

    public ImageClickListener(ImageItemViewHolder holder, Image image, int type) {
        this.type = type;
        this.holder = holder;
        this.image = image;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            default: {
                PermissionCallback host = holder.owner.host;
                if (host != null)
                    ((SelectGalleryActivity) host).openViewFullImage(image);
                break;
            }
            case 1: {
                PermissionCallback host = holder.owner.host;
                if (host != null)
                    ((SelectGalleryActivity) host).openViewFullImage(image);
                break;
            }
        }
    }
}
