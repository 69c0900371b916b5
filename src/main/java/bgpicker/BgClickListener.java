/*
 * Handles clicks on home background tiles; each listener is bound to one view holder, one tile and
 * one action. On a click it takes the adapter and its host activity from the holder, then selects,
 * opens or deletes the tile at the holder's current adapter position.
 */
package bgpicker;

import android.content.Intent;
import android.view.View;

import app.control.ItemAdapter;

import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.model.HomeBg;
import image.text.addtext.textonphoto.ui.ChooseBgTypeActivity;
import image.text.addtext.textonphoto.ui.homebg.AdapterListBgViewHolder;
import image.text.addtext.textonphoto.ui.homebg.SelectHomeBgActivity;
import image.text.addtext.textonphoto.ui.homebg.ViewFullBgImgActivity;
import image.text.addtext.textonphoto.ui.selectbg.gallery.SelectGalleryActivity;

import java.io.File;

/**
 * Home background tile clicks. action 0 selects the tile (the null "add" tile opens the gallery to
 * pick a new one), 1 opens the full view, 2 deletes a custom background.
 */
public final class BgClickListener implements View.OnClickListener {
    public final AdapterListBgViewHolder holder;
    public final HomeBg item;
    public final int action;

    public BgClickListener(AdapterListBgViewHolder holder, HomeBg item, int action) {
        this.holder = holder;
        this.item = item;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        ItemAdapter adapter = holder.adapter;
        SelectHomeBgActivity activity = (SelectHomeBgActivity) adapter.listener;
        int position = holder.getAdapterPosition();
        // getAdapterPosition is negative while the item is being removed or rebound, so clicks in
        // that window do nothing.
        if (activity == null || position < 0) return;
        switch (action) {
            case 0:
                if (item == null) {
                    // The gallery's Select then comes back to SelectHomeBgActivity.onNewIntent.
                    ChooseBgTypeActivity.selectImageMode = true;
                    activity.startActivity(new Intent(activity, SelectGalleryActivity.class));
                } else if (position != adapter.selected) {
                    int old = adapter.selected;
                    adapter.selected = position;
                    // The choice is saved before the changed rows are redrawn.
                    AppHelpers.saveHomeBg(adapter.context, item);
                    // A negative old index means there is no previous tile to redraw.
                    if (old >= 0) adapter.notifyItemChanged(old);
                    adapter.notifyItemChanged(position);
                }
                break;
            case 1:
                // The full-view screen reads the list from this static field, and only the
                // position travels in the intent.
                ViewFullBgImgActivity.sharedImages = activity.bgList;
                activity.startActivityForResult(new Intent(activity, ViewFullBgImgActivity.class)
                        .putExtra("PARAM_CURRENT_IMAGE", position), 1);
                break;
            default:
                new File(item.getCustomPath()).delete();
                activity.bgList.remove(position);
                // Removing a tile before the selected one shifts the selection up. For example,
                // with selected at 5, removing position 2 leaves selected at 4.
                if (position < adapter.selected) adapter.selected--;
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
