/*
 * Handles taps for the my-images screen, and the type code sets what its three Object fields hold.
 * Types 0 to 4 are popup menu entries: each casts the fields to the activity, the popup and one
 * CreatedImage, dismisses the popup, then shows info, shares, asks to delete, renames, or sets the
 * image as wallpaper. Any other type is a group's select-all box, where the fields hold the view
 * holder, the group and the group's adapter. That tap flips the group's check state, redraws it,
 * and syncs the activity's selection list and counter.
 */
package image.text.addtext.textonphoto.ui.myimage;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.CreatedImage;
import image.text.addtext.textonphoto.model.CreatedImageGroup;
import image.text.addtext.textonphoto.util.ImageUtil;
import image.text.addtext.textonphoto.util.WallpaperTask;

import createdimage.CreatedImageAdapter;
import createdimage.GroupSelectionListener;
import createdimage.GroupViewHolder;

import java.util.ArrayList;

public final class ImageMenuClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and so how context, popup and target are cast. A value that
     * does not match the stored objects fails with ClassCastException.
     */
    public final int type;
    public final Object context;
    public final Object popup;
    public final Object target;

    public ImageMenuClickListener(Object context, int type, Object popup, Object target) {
        this.type = type;
        this.context = context;
        this.popup = popup;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        MyImagesActivity myImagesActivity;
        PopupWindow popupWindow;
        CreatedImage createdImage;
        switch (type) {
            case 0:
                myImagesActivity = (MyImagesActivity) this.context;
                popupWindow = (PopupWindow) this.popup;
                createdImage = (CreatedImage) obj;
                // This call throws NullPointerException when the activity is null and has no other
                // effect; the same holds in each branch.
                myImagesActivity.getClass();
                popupWindow.dismiss();
                ImageUtil.showImageInfo(myImagesActivity, createdImage);
                return;
            case 1:
                myImagesActivity = (MyImagesActivity) this.context;
                popupWindow = (PopupWindow) this.popup;
                createdImage = (CreatedImage) obj;
                myImagesActivity.getClass();
                popupWindow.dismiss();
                ImageUtil.shareImage(myImagesActivity, createdImage.getPath());
                return;
            case 2:
                myImagesActivity = (MyImagesActivity) this.context;
                popupWindow = (PopupWindow) this.popup;
                createdImage = (CreatedImage) obj;
                myImagesActivity.getClass();
                popupWindow.dismiss();
                // Task action 1 calls refreshList(false) on the activity when it runs.
                ImageUtil.showDeleteConfirm(myImagesActivity, createdImage, new MyImagesTask(myImagesActivity, 1));
                return;
            case 3:
                myImagesActivity = (MyImagesActivity) this.context;
                popupWindow = (PopupWindow) this.popup;
                createdImage = (CreatedImage) obj;
                myImagesActivity.getClass();
                popupWindow.dismiss();
                ImageUtil.showRenameDialog(myImagesActivity, createdImage);
                return;
            case 4:
                myImagesActivity = (MyImagesActivity) this.context;
                popupWindow = (PopupWindow) this.popup;
                createdImage = (CreatedImage) obj;
                myImagesActivity.getClass();
                popupWindow.dismiss();
                // The dialog shown here is hidden by the MyImagesTask passed to the wallpaper
                // task. Its action 2 falls to the default branch, which calls
                // dismissProgressDialog.
                myImagesActivity.showProgressDialog(R.string.message_processing);
                String path = createdImage.getPath();
                MyImagesTask task = new MyImagesTask(myImagesActivity, 2);
                Context applicationContext = myImagesActivity.getApplicationContext();
                new WallpaperTask(path, applicationContext, myImagesActivity, task).execute();
                return;
            default:
                GroupViewHolder holder = (GroupViewHolder) this.context;
                CreatedImageGroup createdImageGroup = (CreatedImageGroup) this.popup;
                CreatedImageAdapter groupAdapter = (CreatedImageAdapter) obj;
                holder.getClass();
                // The flag is flipped first; the icon, the per-image marks and the adapter refresh
                // all follow its new value.
                createdImageGroup.setCheckAll(!createdImageGroup.isCheckAll());
                if (createdImageGroup.isCheckAll()) {
                    holder.selectAllView.setImageResource(R.drawable.ic_vec_outline_check_box_24_checked);
                } else {
                    holder.selectAllView.setImageResource(R.drawable.ic_vec_check_box_blank_24);
                }
                if (createdImageGroup.isCheckAll()) {
                    createdImageGroup.doCheckAll();
                } else {
                    createdImageGroup.doClearAll();
                }
                groupAdapter.notifyDataSetChanged();

                GroupSelectionListener groupSelectionListener = holder.adapter.callback;
                if (groupSelectionListener != null) {
                    ArrayList<CreatedImage> listImg = createdImageGroup.getListImg();
                    boolean isCheckAll = createdImageGroup.isCheckAll();
                    MyImagesActivity selectionActivity = (MyImagesActivity) groupSelectionListener;
                    // Removing the group's images before adding them back keeps the selection free
                    // of repeats. With two of three already selected, checking all gives three
                    // entries, not five, and unchecking removes all three.
                    selectionActivity.selectedImages.removeAll(listImg);
                    if (isCheckAll) {
                        selectionActivity.selectedImages.addAll(listImg);
                    }
                    int size = selectionActivity.selectedImages.size();
                    // Shows the total selected across all groups, for example (3).
                    selectionActivity.tvNumSel.setText("(" + size + ")");
                    return;
                }
                return;
        }
    }
}
