package aspectratio;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.control.ColorOptionsAdapter;
import image.text.addtext.textonphoto.R;

/**
 * Ratio cell: a label and a box inside a ConstraintLayout that is shaped to the ratio.
 */
public final class RatioViewHolder extends RecyclerView.ViewHolder {
    public final ColorOptionsAdapter adapter;
    public final TextView ratioLabel;
    public final View container;

    public RatioViewHolder(ColorOptionsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.ratioLabel = itemView.findViewById(R.id.tv_ratio);
        this.container = itemView.findViewById(R.id.v_ratio_box);
    }
}
