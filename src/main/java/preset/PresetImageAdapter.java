/*
 * Shows a grid of asset images, one cell per entry of paths, each loaded through
 * ImageUtil.loadAssetImage into the cell's iv_img. Clicks and long presses report the cell's path
 * to the listener, together with the one group shared by every cell.
 */
package preset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.PresetImageGroup;
import image.text.addtext.textonphoto.util.ImageUtil;

/**
 * Grid of asset images. A tap reports onItemClick, a long press onItemPreview.
 */
public final class PresetImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final PresetItemListener listener;
    public final Context context;
    public final String[] paths;
    public final PresetImageGroup group;

    public PresetImageAdapter(PresetItemListener listener, Context context, String[] paths, PresetImageGroup group) {
        this.listener = listener;
        this.context = context;
        this.paths = paths;
        this.group = group;
    }

    @Override
    public final int getItemCount() {
        return paths.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous ViewHolder is enough because binding looks its image up from itemView on
        // each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_item_preset_image, parent, false)) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String path = paths[position];
        ImageUtil.loadAssetImage(context, path, (ImageView) holder.itemView.findViewById(R.id.iv_img));
        // The listeners are set again on every bind, replacing the ones a recycled cell kept from
        // its earlier path.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(group, path);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) listener.onItemPreview(group, path);
            // The long press counts as handled only when a listener exists; with none, the event
            // is left to the default handling.
            return listener != null;
        });
    }
}
