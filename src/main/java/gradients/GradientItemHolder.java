/*
 * Holds one gradient cell's colour view, looked up once when the holder is created. It also keeps
 * the adapter that created the holder.
 */
package gradients;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.control.ItemAdapter;

import image.text.addtext.textonphoto.R;

/**
 * One gradient preset cell of the gradient screen.
 */
public final class GradientItemHolder extends RecyclerView.ViewHolder {
    public final ItemAdapter adapter;
    public final View colorView;

    public GradientItemHolder(ItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // findViewById returns null when the cell layout has no iv_color view.
        colorView = itemView.findViewById(R.id.iv_color);
    }
}
