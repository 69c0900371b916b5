/*
 * Finds one preset group row's views once per holder. It gives the row's inner image list a grid
 * layout whose column count comes from the preset_num_img_one_line integer resource, read through
 * the owning adapter's context.
 */
package presetgroup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;

import quote.ContentAdapter;

/**
 * One preset group row: name, a grid of its first images, the "more" button and the image count.
 */
public final class PresetGroupViewHolder extends RecyclerView.ViewHolder {
    public final ContentAdapter adapter;
    public final TextView groupNameText;
    public final RecyclerView imageList;
    public final View moreButton;
    public final TextView countText;

    public PresetGroupViewHolder(ContentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        groupNameText = itemView.findViewById(R.id.tv_group_name);
        imageList = itemView.findViewById(R.id.rv_list_item);
        moreButton = itemView.findViewById(R.id.tv_more);
        countText = itemView.findViewById(R.id.tv_num_img);
        // A RecyclerView lays out nothing without a layout manager; with a resource value of 4,
        // each line shows four images.
        imageList.setLayoutManager(new GridLayoutManager(adapter.context,
                adapter.context.getResources().getInteger(R.integer.preset_num_img_one_line)));
    }
}
