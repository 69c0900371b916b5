/*
 * Holds the views of one created-image row and flips that image's selection on request.
 * toggleSelection inverts the model's selected flag and swaps the checkbox drawable to match. When
 * the adapter has a callback, it also mirrors the change into the hosting activity's
 * selectedImages list and count label. It then lets the image's group recompute its all-checked
 * state and redraws that group's row, or the whole list if the group is not found.
 */
package image.text.addtext.textonphoto.ui.myimage;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import createdimage.CreatedImageAdapter;
import createdimage.GroupSelectionListener;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.CreatedImage;

import java.util.ArrayList;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final View expandView;
    public final View checkFrame;
    public final ImageView checkImage;
    public final View moreView;

    /**
     * Adapter whose callback field decides whether a selection change reaches the hosting screen.
     */
    public final CreatedImageAdapter adapter;

    public ImageViewHolder(CreatedImageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        imageView = itemView.findViewById(R.id.iv_img);
        expandView = itemView.findViewById(R.id.iv_expand);
        checkImage = itemView.findViewById(R.id.iv_check);
        checkFrame = itemView.findViewById(R.id.fl_check);
        moreView = itemView.findViewById(R.id.iv_more);
    }

    public final void toggleSelection(CreatedImage image) {
        image.setSelected(!image.isSelected());
        if (image.isSelected()) {
            checkImage.setImageResource(R.drawable.ic_vec_outline_check_box_24_checked);
        } else {
            checkImage.setImageResource(R.drawable.ic_vec_check_box_blank_24);
        }

        GroupSelectionListener callback = adapter.callback;
        if (callback != null) {
            boolean selected = image.isSelected();
            // The callback must be the hosting MyImagesActivity; any other GroupSelectionListener
            // makes this cast throw ClassCastException.
            MyImagesActivity activity = (MyImagesActivity) callback;
            ArrayList selectedImages = activity.selectedImages;
            // Removing before the conditional add keeps the image in the list at most once; e.g.
            // selecting two images and then unticking the first leaves size 1 and the label "(1)".
            selectedImages.remove(image);
            if (selected) {
                selectedImages.add(image);
            }
            int size = activity.selectedImages.size();
            activity.tvNumSel.setText("(" + size + ")");
            // Refresh the group row when its "all checked" state changed
            if (image.getGroup() != null && image.getGroup().scanUpdateIsCheckAll()) {
                // indexOf compares with equals; -1 means the group object is not in the activity's
                // list, so the whole list is redrawn instead of one row.
                int indexOf = activity.groups.indexOf(image.getGroup());
                if (indexOf >= 0) {
                    activity.adapter.notifyItemChanged(indexOf);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
