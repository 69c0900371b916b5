/*
 * Holds one filter preview row for ItemAdapter: a back-reference to the adapter, the preview
 * image, and the root view, whose background shows the selection.
 */
package app.control;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {

    public final ItemAdapter adapter;

    public final ImageView preview;
    public final View view;

    public PreviewViewHolder(ItemAdapter adapter, View item) {
        super(item);
        this.adapter = adapter;
        preview = item.findViewById(R.id.iv_preview_img);
        this.view = item;
    }
}
