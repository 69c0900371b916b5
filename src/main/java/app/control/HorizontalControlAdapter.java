/*
 * Makes a control adapter use the horizontal cell layout and sizes every cell to a quarter of the
 * screen width, so four cells fill one screen width.
 */
package app.control;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.util.ImageUtil;

public abstract class HorizontalControlAdapter extends ControlAdapter {

    protected HorizontalControlAdapter(ItemActionListener listener, Context context) {
        super(listener, context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_control_item_hor;
    }

    @Override
    public final LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LabelViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Sets the width after inflation. Integer division rounds down, so a 1080-pixel screen
        // gives 270-pixel cells and a 1081-pixel screen also gives 270.
        holder.itemView.getLayoutParams().width = ImageUtil.getScreenWidth(context) / 4;
        return holder;
    }
}
