/*
 * Feeds a ViewPager2 with one full-size image per page from one of four item sources, and mode
 * decides how items is cast. getItemCount reads the array length for mode 3 and the list size
 * otherwise. onCreateViewHolder inflates the same page layout for every mode, and onBindViewHolder
 * picks the image loader. A mode that does not match the actual type of items fails with a
 * ClassCastException at the first count or bind.
 */
package fullimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ui.ImageViewHolder;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.model.CreatedImage;
import image.text.addtext.textonphoto.model.HomeBg;
import image.text.addtext.textonphoto.model.Image;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.util.List;

/**
 * ViewPager2 pages, one full-size image each. mode fixes the type of items: 0 List of HomeBg, 1 List
 * of CreatedImage, 2 List of Image, 3 String[] of asset paths.
 */
public final class FullImagePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Typed as Object because it holds either a List or a String[]; mode says which.
     */
    public final Object items;
    public final int mode;

    public FullImagePagerAdapter(Context context, Object items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        // Every mode other than 3, including values outside 0..3, treats items as a List.
        return mode == 3 ? ((String[]) items).length : ((List) items).size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_full_image, parent, false);
        // Mode 1 gets the createdimage holder and every other mode the gallery ImageViewHolder;
        // both wrap the same inflated view.
        return mode == 1 ? new createdimage.ImageViewHolder(this, view) : new ImageViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes the root of the page layout is an ImageView.
        ImageView imageView = (ImageView) holder.itemView;
        switch (mode) {
            case 0:
                HomeBg bg = (HomeBg) ((List) items).get(position);
                // A custom background loads from its stored path, and a built-in one from
                // homeBgDrawables at its index.
                if (bg.isCustom()) {
                    ImageUtil.loadUrlImage(context, bg.getCustomPath(), 0, imageView);
                } else {
                    ImageUtil.loadResImage(context, AppHelpers.homeBgDrawables[bg.getRsIndex()], 0, imageView);
                }
                break;
            case 1:
                ImageUtil.loadUrlImage(context, ((CreatedImage) ((List) items).get(position)).getPath(), 0, imageView);
                break;
            case 2:
                ImageUtil.loadUrlImage(context, ((Image) ((List) items).get(position)).getData(), 0, imageView);
                break;
            // Any mode other than 0, 1 and 2 reads items as an array of asset paths.
            default:
                ImageUtil.loadAssetImage(context, ((String[]) items)[position], imageView);
                break;
        }
    }
}
