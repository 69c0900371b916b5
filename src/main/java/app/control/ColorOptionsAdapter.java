/*
 * Adapter behind three unrelated lists, chosen by the constructor and kept in mode: 0 shows color
 * swatches, 1 shows aspect ratio labels, and 2 shows images from asset paths or drawable ids. The
 * generic fields are reused per mode, so items, selected and selectedIndex hold different types
 * and meanings, and each cast must match the mode. Swatch rows get a ColorItemClickListener and
 * ratio rows an ItemClickListener. Image rows either finish the owning activity with the chosen
 * asset path or pass the drawable id to an ImageClickListener.
 */
package app.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.io.Serializable;
import java.util.ArrayList;

public final class ColorOptionsAdapter extends RecyclerView.Adapter {
    /**
     * ColorListener, RatioPickListener or ImageOwner, depending on mode; click handlers cast it
     * back.
     */
    public final Object owner;
    public final Context context;
    /**
     * ArrayList of Integer colors in mode 0, String[] of ratios in mode 1, and in mode 2 an
     * optional String[] of asset paths assigned after construction.
     */
    public Object items;
    /**
     * Selected Integer color in mode 0, where null means none; selected ratio string in mode 1; in
     * mode 2 an int[] of drawable ids.
     */
    public Serializable selected;
    /**
     * In mode 0, 1 chooses the large swatch layout and other values the small one; in mode 1 it is
     * the selected ratio index or -1; in mode 2 it is the row layout resource.
     */
    public int selectedIndex = 1;
    public final int mode;

    public ColorOptionsAdapter(Context context, ArrayList items, Integer selected, ColorListener owner) {
        this.mode = 0;
        this.owner = owner;
        this.context = context;
        this.items = items;
        this.selected = selected;
    }

    public ColorOptionsAdapter(imagelist.ImageOwner owner, Context context, int layout) {
        this.mode = 2;
        this.owner = owner;
        this.context = context;
        this.selectedIndex = layout;
    }

    public ColorOptionsAdapter(Context context, String[] ratios, String selected, aspectratio.RatioPickListener owner) {
        this.mode = 1;
        this.owner = owner;
        this.context = context;
        this.items = ratios;
        this.selected = selected;
        this.selectedIndex = -1;

        // Linear search; with ratios {"1:1","4:3"} and selected "4:3" the index becomes 1, and no
        // match leaves -1.
        for (int i = 0; i < ratios.length; i++) {
            if (ratios[i].equals(selected)) {
                this.selectedIndex = i;
                return;
            }
        }
    }

    public final void clearSelection() {
        // Meant for mode 0, where selected is an Integer; the list redraws only if something was
        // selected.
        if (((Integer) selected) != null) {
            selected = null;
            notifyDataSetChanged();
        }
    }

    public final void setSelectedValue(Integer value) {
        // Null to null is a no-op; otherwise the list redraws only on a real change, so tapping
        // the same swatch again does not rebind every row.
        if (((Integer) selected) == null && value == null) {
            return;
        }
        if (((Integer) selected) == null || !((Integer) selected).equals(value)) {
            selected = value;
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return ((ArrayList) items).size();
            case 1:
                return ((String[]) items).length;
            default:
                // In mode 2 the count comes from the drawable id array when it is set, else from
                // the asset paths.
                if (selected != null) {
                    return ((int[]) selected).length;
                }
                return ((String[]) items).length;
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                ColorSwatchViewHolder holder1 = (ColorSwatchViewHolder) holder;
                // Unboxed before the position check, so row 0 must also hold an Integer even
                // though its value is not drawn.
                int value = (Integer) ((ArrayList) items).get(position);
                ImageView selectIcon = holder1.selectIcon;
                ImageView colorView = holder1.colorView;
                // The picker entry shows a fixed icon and never a check mark.
                if (position == 0) {
                    colorView.setImageResource(R.drawable.ic_color);
                    colorView.setBackgroundColor(Color.TRANSPARENT);
                    selectIcon.setVisibility(View.GONE);
                } else {
                    // A fully transparent color shows a transparency pattern instead of an
                    // invisible fill.
                    if (Color.alpha(value) == 0) {
                        colorView.setImageResource(R.drawable.bg_view_transparent);
                        colorView.setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        colorView.setImageDrawable(null);
                        colorView.setBackgroundColor(value);
                    }
                    Integer selectedValue = (Integer) holder1.owner.selected;
                    // A null selection hides the mark on every row.
                    if (selectedValue == null || value != selectedValue) {
                        selectIcon.setVisibility(View.GONE);
                    } else {
                        selectIcon.setVisibility(View.VISIBLE);
                    }
                }
                holder1.itemView.setOnClickListener(new ColorItemClickListener(holder1, position, value, 0));
                break;
            case 1:
                aspectratio.RatioViewHolder ratioHolder = (aspectratio.RatioViewHolder) holder;
                String ratio = ((String[]) items)[position];
                ratioHolder.ratioLabel.setText(ratio);
                View cont = ratioHolder.container;
                // The container's dimensionRatio is set to the label text, so a "16:9" row is
                // drawn in that shape; the container must sit in a ConstraintLayout.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) cont.getLayoutParams();
                lp.dimensionRatio = ratio;
                cont.requestLayout();
                // Highlight compares with the adapter's selected string, not selectedIndex.
                if (ratio.equals(ratioHolder.adapter.selected)) {
                    ratioHolder.itemView.setBackgroundResource(R.drawable.bg_ratio_selected);
                } else {
                    ratioHolder.itemView.setBackground(null);
                }
                ratioHolder.itemView.setOnClickListener(new ItemClickListener(ratioHolder, ratio, position));
                break;
            default:
                imagelist.ImageViewHolder holder2 = (imagelist.ImageViewHolder) holder;
                if (items != null) {
                    String assetPath = ((String[]) items)[position];
                    ImageUtil.loadAssetImage(holder2.owner.context, assetPath, holder2.image);
                    // Returns the path to the caller with RESULT_OK and closes the screen, so the
                    // owner must be an Activity.
                    holder2.itemView.setOnClickListener(v -> {
                        Activity activity = (Activity) holder2.owner.owner;
                        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("PARAM_ASSET_PATH", assetPath));
                        activity.finish();
                    });
                } else {
                    int drawable = ((int[]) selected)[position];
                    holder2.image.setImageResource(drawable);
                    holder2.itemView.setOnClickListener(new imagelist.ImageClickListener(holder2, drawable));
                }
                break;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (mode) {
            case 0:
                View itemView;
                // Here selectedIndex acts only as a size flag.
                if (selectedIndex == 1) {
                    itemView = LayoutInflater.from(context).inflate(R.layout.view_item_control_color, parent, false);
                } else {
                    itemView = LayoutInflater.from(context).inflate(R.layout.view_item_control_color_small, parent, false);
                }
                return new ColorSwatchViewHolder(this, itemView);

            case 1:
                return new aspectratio.RatioViewHolder(this,
                        LayoutInflater.from(context).inflate(R.layout.view_item_ratio, parent, false));
            default:
                // The layout resource id stored by the image constructor.
                return new imagelist.ImageViewHolder(this,
                        LayoutInflater.from(context).inflate(selectedIndex, parent, false));

        }

    }
}
