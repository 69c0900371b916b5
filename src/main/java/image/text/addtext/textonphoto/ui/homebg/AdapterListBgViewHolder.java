/*
 * Renders one cell of the home background grid: a null item becomes an add tile, a built-in item
 * loads a bundled drawable by index, and a custom item loads an image from a file path and can
 * show a delete button. The selected marker, and the hidden delete button of a selected custom
 * item, come from comparing the bound position with the adapter's selected field. So the adapter
 * must rebind both the old and the new position whenever the selection moves.
 */
package image.text.addtext.textonphoto.ui.homebg;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import bgpicker.BgClickListener;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.model.HomeBg;
import image.text.addtext.textonphoto.util.ImageUtil;

import app.control.ItemAdapter;

public class AdapterListBgViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    @BindView(R.id.iv_img)
    ImageView ivImg;

    @BindView(R.id.fl_expand)
    View ivExpand;

    @BindView(R.id.fl_delete)
    View ivDelete;

    @BindView(R.id.iv_select)
    ImageView ivSelect;

    @BindView(R.id.iv_add)
    ImageView ivAdd;

    public final ItemAdapter adapter;

    public AdapterListBgViewHolder(ItemAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        // Binding must run after super(itemView) so the annotated view fields are filled before
        // bind is ever called.
        ButterKnife.bind(this, itemView);
    }

    public final void bind(final int position, final HomeBg item) {
        // A null entry stands for the add slot, so only the add icon shows and every other control
        // is hidden.
        if (item == null) {
            ivAdd.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
            ivSelect.setVisibility(View.GONE);
            ivImg.setVisibility(View.GONE);
            ivExpand.setVisibility(View.GONE);

        } else {
            ivImg.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
            ivExpand.setVisibility(View.VISIBLE);

            // A custom background hides its delete button while selected; e.g. with selected = 7,
            // the custom item at 7 shows no delete while one at 8 does.
            if (item.isCustom()) {
                if (position == adapter.selected) {
                    ivDelete.setVisibility(View.GONE);

                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }

                ImageUtil.loadUrlImage(adapter.context, item.getCustomPath(), R.color.white, ivImg);

            } else {
                ivDelete.setVisibility(View.GONE);
                // getRsIndex must be a valid index into homeBgDrawables; SelectHomeBgActivity
                // creates built-in items with indexes 0 to 5.
                ImageUtil.loadResImage(adapter.context,
                        AppHelpers.homeBgDrawables[item.getRsIndex()], R.color.white, ivImg);
            }

            if (position == adapter.selected) {
                ivSelect.setVisibility(View.VISIBLE);

            } else {
                ivSelect.setVisibility(View.GONE);
            }
        }

        // Listeners are attached even for the null add slot, so the listener can receive a null
        // item; each of the three views passes a different int to the same listener class.
        itemView.setOnClickListener(new BgClickListener(this, item, 0));
        ivExpand.setOnClickListener(new BgClickListener(this, item, 1));
        ivDelete.setOnClickListener(new BgClickListener(this, item, 2));
    }
}
