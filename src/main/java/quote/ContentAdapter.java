/*
 * One RecyclerView adapter serving five kinds of list, chosen by the type given at construction:
 * preset quotes, background colors, gallery image folders, preset image groups or sticker asset
 * paths. type decides the cast in getItemCount, the layout and holder in onCreateViewHolder and
 * the binding in onBindViewHolder, so the three switches must stay in step and items must match:
 * an ArrayList for types 0 to 3, a String array otherwise. host is the owning screen, cast to a
 * different class per type when rows are bound or clicked. The viewType argument is ignored, so
 * all rows of one adapter share a layout.
 */
package quote;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bgcolor.ColorViewHolder;
import app.control.ColorItemClickListener;
import app.gallery.ui.FolderViewHolder;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.Image;
import image.text.addtext.textonphoto.model.ImageFolder;
import image.text.addtext.textonphoto.model.PresetImageGroup;
import image.text.addtext.textonphoto.model.PresetQuote;
import image.text.addtext.textonphoto.ui.edittext.QuoteViewHolder;
import image.text.addtext.textonphoto.ui.selectbg.gallery.SelectGalleryActivity;
import image.text.addtext.textonphoto.ui.selectbg.presetart.PresetImgGroupDetailActivity;
import image.text.addtext.textonphoto.ui.selectbg.presetart.SelectPresetImgHomeActivity;
import image.text.addtext.textonphoto.util.ImageUtil;

import presetgroup.PresetGroupViewHolder;
import preset.PresetImageAdapter;
import sticker.StickerViewHolder;

import java.util.ArrayList;

public final class ContentAdapter extends RecyclerView.Adapter {

    // Selects what is listed: 0 quotes, 1 colors, 2 image folders, 3 preset groups, otherwise sticker assets.
    public final int type;

    /**
     * Must be a SelectGalleryActivity for type 2, a SelectPresetImgHomeActivity for type 3 and a
     * Fragment for stickers, or the casts below throw.
     */
    public final Object host;

    public final Context context;

    /**
     * Its shape must match type: ArrayList for 0 to 3, String array otherwise.
     */
    public Object items;

    public ContentAdapter(int type, Context context, Object host, Object items) {
        this.type = type;
        this.host = host;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return ((ArrayList) this.items).size();
            case 3:
                return ((ArrayList) this.items).size();
            default:
                // Stickers are held as a plain array of asset paths.
                return ((String[]) this.items).length;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.type) {
            case 0:
                QuoteViewHolder quoteViewHolder = (QuoteViewHolder) holder;
                PresetQuote presetQuote = (PresetQuote) ((ArrayList) this.items).get(position);
                String content = presetQuote.getContent();
                quoteViewHolder.contentView.setText(content);
                // Tapping the copy view hands this row's quote to QuoteViewHolder.useQuote.
                quoteViewHolder.copyView.setOnClickListener(v -> QuoteViewHolder.useQuote(quoteViewHolder, presetQuote));
                return;
            case 1:
                ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
                int color = (Integer) ((ArrayList) this.items).get(position);
                ImageView imageView = colorViewHolder.colorImage;
                // The first entry shows a palette icon on a transparent background instead of a
                // swatch; its color is still passed to the click listener.
                if (position == 0) {
                    imageView.setImageResource(R.drawable.ic_color_pannel_light_48);
                    imageView.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    // Holders are recycled, so the icon must be cleared or a reused row from
                    // position 0 would keep it over the swatch.
                    imageView.setImageDrawable(null);
                    imageView.setBackgroundColor(color);
                }
                colorViewHolder.itemView.setOnClickListener(new ColorItemClickListener(colorViewHolder, position, color, 1));
                return;
            case 2:
                FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                ImageFolder imageFolder = (ImageFolder) ((ArrayList) this.items).get(position);
                String name = imageFolder.getName();
                folderViewHolder.folderName.setText(name);
                int size = imageFolder.getListImage().size();
                TextView textView = folderViewHolder.imageCount;
                ContentAdapter contentAdapter = folderViewHolder.adapter;
                // Only counts above one take the plural label: 5 shows "(5 " plus label_images,
                // while 1 and 0 take label_images_one.
                if (size > 1) {
                    textView.setText("(" + size + " " + contentAdapter.context.getString(R.string.label_images) + ")");
                } else {
                    textView.setText("(" + size + " " + contentAdapter.context.getString(R.string.label_images_one) + ")");
                }
                // The cover is the folder's first image, so each folder must hold at least one
                // image or get(0) throws.
                ImageUtil.loadUrlImage(contentAdapter.context, ((Image) imageFolder.getListImage().get(0)).getData(), 0, folderViewHolder.coverView);
                folderViewHolder.itemView.setOnClickListener(v -> {
                    // Entry 0 ("all", empty path) clears the folder filter.
                    SelectGalleryActivity activity = (SelectGalleryActivity) contentAdapter.host;
                    // Picking a folder closes the popup, sets the filter and title, and rebuilds
                    // the grid from that folder's images grouped by date before the image adapter
                    // redraws.
                    activity.folderPopup.dismiss();
                    activity.selectedFolder = imageFolder.getPath().isEmpty() ? null : imageFolder;
                    activity.setToolbarTitle(imageFolder.getName());
                    activity.currentImages = imageFolder.getListImage();
                    activity.imageItems.clear();
                    activity.imageItems.addAll(SelectGalleryActivity.groupImagesByDate(activity.currentImages));
                    activity.imageAdapter.notifyDataSetChanged();
                });
                return;
            case 3:
                PresetGroupViewHolder groupViewHolder = (PresetGroupViewHolder) holder;
                PresetImageGroup presetImageGroup = (PresetImageGroup) ((ArrayList) this.items).get(position);
                int groupNameRsId = presetImageGroup.getGroupNameRsId();
                groupViewHolder.groupNameText.setText(groupNameRsId);
                // Each bind builds a fresh nested adapter for this group's preview paths.
                PresetImageAdapter imageAdapter = new PresetImageAdapter((SelectPresetImgHomeActivity) groupViewHolder.adapter.host, groupViewHolder.adapter.context, presetImageGroup.getListImagePath(), presetImageGroup);
                groupViewHolder.imageList.setAdapter(imageAdapter);
                groupViewHolder.moreButton.setOnClickListener(v -> {
                    Context ctx = groupViewHolder.adapter.context;
                    // The detail screen gets the name resource id, the folder path and the list
                    // from getListImagePathAll, not the list shown in the row.
                    ctx.startActivity(new Intent(ctx, PresetImgGroupDetailActivity.class)
                            .putExtra("INTENT_PARAM_GROUP_NAME_RS_ID", presetImageGroup.getGroupNameRsId())
                            .putExtra("INTENT_PARAM_GROUP_FOLDER_PATH", presetImageGroup.getPath())
                            .putExtra("INTENT_PARAM_GROUP_LIST_PATH", presetImageGroup.getListImagePathAll()));
                });
                // The total is shown in brackets, so 24 images give "[24]".
                String totalText = "[" + presetImageGroup.getTotalImg() + "]";
                groupViewHolder.countText.setText(totalText);
                return;
            default:
                StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
                String path = ((String[]) this.items)[position];
                // Stickers are loaded from the app's assets by path.
                ImageUtil.loadAssetImage(stickerViewHolder.adapter.context, path, stickerViewHolder.stickerImage);
                stickerViewHolder.itemView.setOnClickListener(v -> {
                    // The page's activity returns the chosen sticker's asset path.
                    android.app.Activity activity = ((androidx.fragment.app.Fragment) stickerViewHolder.adapter.host).getActivity();
                    // getActivity is null once the fragment is detached; the click is then
                    // ignored.
                    if (activity != null) {
                        activity.setResult(android.app.Activity.RESULT_OK, new Intent().putExtra("PARAM_STICKER_PATH", path));
                        activity.finish();
                    }
                });
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each type inflates its own row layout and holder, matching the casts in
        // onBindViewHolder.
        switch (this.type) {
            case 0:
                return new QuoteViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.view_quote_item, viewGroup, false));
            case 1:
                return new ColorViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.view_item_bg_color, viewGroup, false));
            case 2:
                return new FolderViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.view_item_menu_img_folder, viewGroup, false));
            case 3:
                return new PresetGroupViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.view_group_preset_images, viewGroup, false));
            default:
                return new StickerViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.view_sticker_list_item, viewGroup, false));
        }
    }
}
