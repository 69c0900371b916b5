/*
 * Handles the clicks on one image row, with the action code fixed at construction choosing the
 * behaviour. Outside select mode, a row tap opens a full-screen viewer, and the more button drops
 * down a five-entry popup menu. The expand view opens a selection viewer while the activity's
 * adapter is in select mode and the plain viewer otherwise. In select mode, the row tap, like the
 * checkbox, toggles the image's selection. The viewers receive the image's index in the activity's
 * allImages list through an intent extra and the list itself through a static field, which is
 * assigned before the activity starts.
 */
package createdimage;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.CreatedImage;
import image.text.addtext.textonphoto.ui.myimage.ImageViewHolder;
import image.text.addtext.textonphoto.ui.myimage.ImageMenuClickListener;
import image.text.addtext.textonphoto.ui.myimage.MyImagesActivity;
import image.text.addtext.textonphoto.ui.myimage.SelectFullCreatedImgActivity;
import image.text.addtext.textonphoto.ui.myimage.ViewFullCreatedImgActivity;

import java.util.List;

public final class CreatedImageClickListener implements View.OnClickListener {
    /**
     * 0 row tap, 1 expand, 2 more menu; 3 and any other value toggle selection.
     */
    public final int action;
    public final ImageViewHolder holder;
    public final CreatedImage createdImage;

    public CreatedImageClickListener(ImageViewHolder holder, CreatedImage createdImage, int action) {
        this.action = action;
        this.holder = holder;
        this.createdImage = createdImage;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        CreatedImage createdImage = this.createdImage;
        ImageViewHolder holder = this.holder;
        switch (action) {
            case 0: {
                CreatedImageAdapter adapter = holder.adapter;
                if (adapter.selectMode) {
                    holder.toggleSelection(createdImage);
                } else {
                    GroupSelectionListener callback = adapter.callback;
                    if (callback != null) {
                        // The callback must be a MyImagesActivity, since its image list and
                        // startActivityForResult are used directly; any other implementation fails
                        // this cast.
                        MyImagesActivity activity = (MyImagesActivity) callback;
                        List allImages = activity.allImages;
                        // indexOf finds the position by equals, and the same list is handed to the
                        // viewer, so the index points into that list.
                        int index = allImages.indexOf(createdImage);
                        Intent intent = new Intent(activity, ViewFullCreatedImgActivity.class);
                        intent.putExtra("PARAM_CURRENT_IMAGE", index);
                        // The viewer reads the image list from this static field.
                        ViewFullCreatedImgActivity.images = allImages;
                        // Request code 123 marks a return from the plain viewer and 124 a return
                        // from the selection viewer.
                        activity.startActivityForResult(intent, 123);
                    }
                }
                return;
            }
            case 1: {
                GroupSelectionListener callback = holder.adapter.callback;
                if (callback != null) {
                    MyImagesActivity activity = (MyImagesActivity) callback;
                    // Select mode is read from the activity's own adapter rather than from this
                    // row's child adapter.
                    if (activity.adapter.selectMode) {
                        List allImages = activity.allImages;
                        int index = allImages.indexOf(createdImage);
                        Intent intent = new Intent(activity, SelectFullCreatedImgActivity.class);
                        intent.putExtra("PARAM_CURRENT_IMAGE", index);
                        SelectFullCreatedImgActivity.sharedImages = allImages;
                        activity.startActivityForResult(intent, 124);
                    } else {
                        List allImages = activity.allImages;
                        int index = allImages.indexOf(createdImage);
                        Intent intent = new Intent(activity, ViewFullCreatedImgActivity.class);
                        intent.putExtra("PARAM_CURRENT_IMAGE", index);
                        ViewFullCreatedImgActivity.images = allImages;
                        activity.startActivityForResult(intent, 123);
                    }
                }
                return;
            }
            case 2: {
                GroupSelectionListener callback = holder.adapter.callback;
                if (callback != null) {
                    MyImagesActivity activity = (MyImagesActivity) callback;
                    View menuView = LayoutInflater.from(activity).inflate(R.layout.dlg_menu_more_created_img, null);
                    // -2 is WRAP_CONTENT for both dimensions; the height is then replaced with the
                    // menu view's measured height.
                    PopupWindow window = new PopupWindow(menuView, -2, -2);
                    window.setOutsideTouchable(true);
                    window.setFocusable(true);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    menuView.measure(-2, -2);
                    window.setWidth(-2);
                    window.setHeight(menuView.getMeasuredHeight());
                    window.showAsDropDown(holder.moreView);
                    // Entries get action codes 0 to 4 in the order info, share, delete, rename,
                    // wallpaper, each together with the popup window and this image.
                    menuView.findViewById(R.id.ll_item_info)
                            .setOnClickListener(new ImageMenuClickListener(activity, 0, window, createdImage));
                    menuView.findViewById(R.id.ll_item_share)
                            .setOnClickListener(new ImageMenuClickListener(activity, 1, window, createdImage));
                    menuView.findViewById(R.id.ll_item_del)
                            .setOnClickListener(new ImageMenuClickListener(activity, 2, window, createdImage));
                    menuView.findViewById(R.id.ll_item_rename)
                            .setOnClickListener(new ImageMenuClickListener(activity, 3, window, createdImage));
                    menuView.findViewById(R.id.ll_item_wallpaper)
                            .setOnClickListener(new ImageMenuClickListener(activity, 4, window, createdImage));
                }
                return;
            }
            default:
                holder.toggleSelection(createdImage);
                return;
        }
    }
}
