/*
 * Base adapter for the control grids. Subclasses give a fixed array of ControlItem; each cell
 * shows that item's icon and title and reports a tap to the listener. The item count and every
 * bind read getItems, so a subclass whose array changes must have the adapter replaced or
 * notified.
 */
package app.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.item.ControlItem;

import image.text.addtext.textonphoto.R;

public abstract class ControlAdapter extends RecyclerView.Adapter<LabelViewHolder> {
    public final ItemActionListener listener;
    public final Context context;

    public ControlAdapter(ItemActionListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public abstract ControlItem[] getItems();

    /**
     * Subclasses override this for another cell layout, and onCreateViewHolder inflates whatever
     * it returns.
     */
    public int getLayoutId() {
        return R.layout.view_control_item;
    }

    public void bindItem(LabelViewHolder holder, int position) {
        ControlItem item = getItems()[position];
        holder.icon.setImageResource(item.iconRes);
        holder.label.setText(item.title);
        // The lambda captures the bound ControlItem itself, so a tap reports that item rather than
        // a position looked up later.
        holder.itemView.setOnClickListener(v -> listener.onItemAction(item));
    }

    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(getLayoutId(), parent, false);
        return new LabelViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public final int getItemCount() {
        return getItems().length;
    }
}
