/*
 * Holds the views of one group row: the header text, the select-all box and a nested image list
 * laid out as a grid.
 */
package createdimage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_GROUP = 0;
    /**
     * The adapter that made this holder; its context and select mode are read when binding.
     */
    public final CreatedImageAdapter adapter;
    public final ImageView selectAllView;
    public final RecyclerView imageListView;
    public final TextView groupNameView;

    public GroupViewHolder(CreatedImageAdapter createdImageAdapter, View view) {
        super(view);
        this.adapter = createdImageAdapter;
        this.groupNameView = (TextView) view.findViewById(R.id.tv_group_name);
        this.selectAllView = (ImageView) view.findViewById(R.id.iv_select_all);
        TextView numImagesView = (TextView) view.findViewById(R.id.tv_num_img);
        this.imageListView = (RecyclerView) view.findViewById(R.id.rv_list_item);
        // Columns per grid row come from an integer resource read with the adapter's context.
        int spanCount = createdImageAdapter.context.getResources().getInteger(R.integer.created_num_img_one_line);
        this.imageListView.setLayoutManager(new GridLayoutManager(createdImageAdapter.context, spanCount));
    }
}
