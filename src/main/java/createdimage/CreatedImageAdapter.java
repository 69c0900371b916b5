/*
 * Feeds a RecyclerView of created images in one of two layouts picked by mode: mode 0 shows
 * groups, each a date header over a nested grid, and any other mode shows the images themselves.
 * Binding a group builds a new mode-1 child adapter over that group's image list, passing on the
 * same callback and the current select mode. In select mode, image rows show a checkbox in place
 * of the more button, and groups show a select-all box. Clicks go to CreatedImageClickListener and
 * ImageMenuClickListener with numeric action codes.
 */
package createdimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.CreatedImage;
import image.text.addtext.textonphoto.model.CreatedImageGroup;
import image.text.addtext.textonphoto.ui.myimage.ImageViewHolder;
import image.text.addtext.textonphoto.ui.myimage.ImageMenuClickListener;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.util.ArrayList;

public final class CreatedImageAdapter extends RecyclerView.Adapter {
    public final GroupSelectionListener callback;
    public final Context context;
    /**
     * Holds CreatedImageGroup objects in mode 0 and CreatedImage objects otherwise; the casts in
     * setSelectMode and onBindViewHolder depend on this.
     */
    public final ArrayList items;
    /**
     * 0 for the group list; any other value is treated as the image list.
     */
    public final int mode;
    public boolean selectMode = false;

    public CreatedImageAdapter(Context context, ArrayList items, GroupSelectionListener callback, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.context = context;
        this.items = items;
    }

    public final void setSelectMode(boolean selectMode) {
        // A child adapter only stores the flag, because onBindViewHolder sets it before the
        // adapter is attached. The group level clears every group's selection when select mode is
        // turned on, then redraws all rows so the checkboxes and select-all boxes appear.
        if (mode != 0) {
            this.selectMode = selectMode;
        } else {
            this.selectMode = selectMode;
            if (selectMode) {
                for (CreatedImageGroup group : (ArrayList<CreatedImageGroup>) items) {
                    group.doClearAll();
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        if (mode != 0) {
            return items.size();
        } else {
            return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mode != 0) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            CreatedImage createdImage = (CreatedImage) items.get(position);
            // Context and select mode are read through the adapter reference the holder carries.
            CreatedImageAdapter holderAdapter = imageHolder.adapter;
            ImageUtil.loadUrlImage(holderAdapter.context, createdImage.getPath(), 0, imageHolder.imageView);
            // Action codes: 0 for a tap on the whole row, 1 for the expand view, 2 for the more
            // button and 3 for the checkbox frame.
            imageHolder.itemView.setOnClickListener(new CreatedImageClickListener(imageHolder, createdImage, 0));
            CreatedImageClickListener expandListener = new CreatedImageClickListener(imageHolder, createdImage, 1);
            imageHolder.expandView.setOnClickListener(expandListener);
            CreatedImageClickListener moreListener = new CreatedImageClickListener(imageHolder, createdImage, 2);
            View moreView = imageHolder.moreView;
            moreView.setOnClickListener(moreListener);
            boolean holderSelectMode = holderAdapter.selectMode;
            View checkFrame = imageHolder.checkFrame;
            if (holderSelectMode) {
                checkFrame.setVisibility(View.VISIBLE);
                moreView.setVisibility(View.GONE);
                ImageView checkImage = imageHolder.checkImage;
                if (createdImage.isSelected()) {
                    checkImage.setImageResource(R.drawable.ic_vec_outline_check_box_24_checked);
                } else {
                    checkImage.setImageResource(R.drawable.ic_vec_check_box_blank_24);
                }
                checkFrame.setOnClickListener(new CreatedImageClickListener(imageHolder, createdImage, 3));
            } else {
                checkFrame.setVisibility(View.GONE);
                moreView.setVisibility(View.VISIBLE);
            }
        } else {
            GroupViewHolder groupHolder = (GroupViewHolder) holder;
            CreatedImageGroup createdImageGroup = (CreatedImageGroup) items.get(position);
            String date = createdImageGroup.getDate();
            groupHolder.groupNameView.setText(date);
            CreatedImageAdapter parentAdapter = groupHolder.adapter;
            // A new child adapter is made on every bind, so the nested grid always reflects the
            // group's current image list and this adapter's select mode.
            CreatedImageAdapter childAdapter = new CreatedImageAdapter(parentAdapter.context,
                    createdImageGroup.getListImg(), parentAdapter.callback, 1);
            childAdapter.setSelectMode(parentAdapter.selectMode);
            groupHolder.imageListView.setAdapter(childAdapter);
            boolean parentSelectMode = parentAdapter.selectMode;
            ImageView selectAllView = groupHolder.selectAllView;
            if (parentSelectMode) {
                selectAllView.setVisibility(View.VISIBLE);
                if (createdImageGroup.isCheckAll()) {
                    selectAllView.setImageResource(R.drawable.ic_vec_outline_check_box_24_checked);
                } else {
                    selectAllView.setImageResource(R.drawable.ic_vec_check_box_blank_24);
                }
                selectAllView.setOnClickListener(
                        new ImageMenuClickListener(groupHolder, 5, createdImageGroup, childAdapter));
            } else {
                // INVISIBLE rather than GONE keeps the box's space, so the header layout does not
                // shift when select mode toggles.
                selectAllView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.context;
        // viewType is ignored; the layout and holder type follow mode alone.
        if (mode != 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_item_created_img, parent, false);
            return new ImageViewHolder(this, view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.view_group_created_images, parent, false);
            return new GroupViewHolder(this, view);
        }
    }
}
