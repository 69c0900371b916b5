/*
 * Caches the preview image and the selection mark of one gradient cell. They are looked up once
 * per holder instead of on every bind. The holder also keeps the adapter that created it.
 */
package fit;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.control.ItemAdapter;
import image.text.addtext.textonphoto.R;

/**
 * Gradient cell of the fit-background row (view_item_control_color_small).
 */
public final class GradientViewHolder extends RecyclerView.ViewHolder {
    public final ItemAdapter adapter;
    public final ImageView preview;
    public final View selectedMark;

    public GradientViewHolder(ItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.preview = itemView.findViewById(R.id.iv_color);
        // Both lookups return null if the inflated layout lacks these ids.
        this.selectedMark = itemView.findViewById(R.id.iv_ic_select);
    }
}
