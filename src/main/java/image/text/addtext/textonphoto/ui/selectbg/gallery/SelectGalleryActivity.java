/*
 * Shows device images in a list grouped by day, lets the user narrow them to one folder from a
 * popup, and opens a pager over the listed images. Every load goes through loadImages, which shows
 * a progress dialog and starts an ImageLoadTask. That task writes allImages and folderItems, then
 * fills imageItems and currentImages and refreshes imageAdapter, so these public fields are state
 * shared between the two classes. The load mode and forceScan flag depend on the Android version
 * and on which image permissions are granted at start, after a permission request, or on refresh.
 */
package image.text.addtext.textonphoto.ui.selectbg.gallery;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;
import app.gallery.ui.ActivityCallback;
import app.gallery.ui.GalleryAdapter;
import app.gallery.ui.PermissionCallback;
import app.listener.DialogButtonListener;
import quote.ContentAdapter;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.helper.DbManager;
import image.text.addtext.textonphoto.model.Image;
import image.text.addtext.textonphoto.model.ImageFolder;
import image.text.addtext.textonphoto.model.ImageGroupDate;
import image.text.addtext.textonphoto.ui.BaseActivity;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SelectGalleryActivity extends BaseActivity implements PermissionCallback, ActivityCallback {

    /** The incremental load mode of loadImages. */
    public static final int DEFAULT_MODE = 1;

    @BindView(R.id.vg_progress)
    ViewGroup vgProgress;
    @BindView(R.id.rv_list_item)
    RecyclerView rvListItem;
    @BindView(R.id.iv_menu)
    View vMenu;

    /**
     * Backing list of imageAdapter. It holds the ImageGroupDate entries built by
     * groupImagesByDate, not bare images, and is cleared and refilled in place so the adapter
     * keeps the same list instance.
     */
    public final ArrayList<Object> imageItems = new ArrayList<>();
    public List<Image> currentImages = new ArrayList<>();
    /**
     * Stays null until the first ImageLoadTask has run; openSelectGalleryCate checks for this
     * before showing folders.
     */
    public List<Image> allImages;
    /**
     * Index 0 is the "all images" entry and the rest are per-directory folders. The folder popup's
     * adapter reads this same list.
     */
    public final ArrayList<ImageFolder> folderItems = new ArrayList<>();
    /**
     * Null means all images are shown. Otherwise ImageLoadTask matches it by path after each
     * reload.
     */
    public ImageFolder selectedFolder;

    public GalleryAdapter imageAdapter;
    public PopupWindow folderPopup;
    public DbManager daoSessionProvider;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_gallary);
        ButterKnife.bind(this);

        setToolbarTitle(R.string.select_gallery_title_all);
        rvListItem.setLayoutManager(new LinearLayoutManager(this));
        imageAdapter = new GalleryAdapter(this, this, imageItems, 0);
        rvListItem.setAdapter(imageAdapter);

        daoSessionProvider = DbManager.getInstance(this);
        // On Android 14 and later, storage permission as AppHelpers judges it without
        // READ_MEDIA_IMAGES leads to a mode 2 load without a forced scan, plus a notice dialog.
        if (AppHelpers.hasStoragePermission(this)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                loadImages(1, true);
            } else {
                boolean accessAllPhotos = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
                if (accessAllPhotos) {
                    loadImages(1, true);
                } else {
                    loadImages(2, false);
                    SharedPreferences shared = getSharedPreferences("working_data", MODE_PRIVATE);
                    // The counter in "working_data" limits the notice to one showing: it starts at
                    // 0, the dialog shows, and the stored value becomes 1.
                    int dialogShowCount = shared.getInt("KEY_SHOW_DLG_NOTICE_IMG_PERM_PART", 0);
                    if (dialogShowCount < 1) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                        builder.setMessage(R.string.msg_notice_img_prem_part);
                        builder.setPositiveButton(R.string.text_close, null);

                        Dialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();

                        shared.edit().putInt("KEY_SHOW_DLG_NOTICE_IMG_PERM_PART", dialogShowCount + 1).apply();
                    }
                }
            }
        } else {
            AppHelpers.requestStoragePermission(this);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 567 is handled here; any other code goes to the superclass.
        if (requestCode == 567) {
            // The result can arrive after the activity has begun finishing, and starting a load
            // then would be pointless.
            if (isFinishingOrDestroyed()) {
                return;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadImages(2, true);
                } else {
                    ImageUtil.showShortToast(this, R.string.msg_no_read_img_perm);
                    // A denial still loads, in mode 2 with forceScan off, after the toast.
                    loadImages(2, false);
                }
            } else {
                boolean accessAllPhotos = false;
                boolean accessVisualUserSelected = false;
                // Each permission name is paired with the grant result at the same index, so
                // grantResults must be at least as long as permissions.
                for (int i = 0; i < permissions.length; i++) {
                    if (Manifest.permission.READ_MEDIA_IMAGES.equals(permissions[i])) {
                        accessAllPhotos = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    } else if (Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED.equals(permissions[i])) {
                        accessVisualUserSelected = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    }
                }

                // Full access forces a scan. User-selected-only access loads without forcing and
                // shows no toast. Having neither shows the toast and loads without forcing.
                if (accessAllPhotos) {
                    loadImages(2, true);
                } else if (accessVisualUserSelected) {
                    loadImages(2, false);
                } else {
                    ImageUtil.showShortToast(this, R.string.msg_no_read_img_perm);
                    loadImages(2, false);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick(R.id.iv_camera)
    public void onClickCamera() {
    }

    @OnClick(R.id.iv_refresh)
    public void onClickRefresh() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            boolean changeImagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
            if (changeImagePermission) {
                loadImages(2, true);
            } else {
                SharedPreferences shared = getSharedPreferences("working_data", MODE_PRIVATE);
                final int dialogShowCount = shared.getInt("KEY_SHOW_DLG_GUIDE_REFRESH", 0);
                // The guide dialog shows on the first two refreshes without READ_MEDIA_IMAGES,
                // while the count is 0 and then 1. From the third refresh on, the permission
                // request is made directly.
                if (dialogShowCount < 2) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.msg_hint_img_perm_34);
                    builder.setNegativeButton(R.string.dlg_button_cancel, null);
                    builder.setPositiveButton(R.string.dlg_button_ok,
                            new DialogButtonListener(this, 2));

                    builder.create().show();

                    shared.edit().putInt("KEY_SHOW_DLG_GUIDE_REFRESH", dialogShowCount + 1).apply();
                } else {
                    AppHelpers.requestStoragePermission(this);
                }
            }
        } else {
            if (AppHelpers.hasStoragePermission(this)) {
                loadImages(2, true);
            } else {
                AppHelpers.requestStoragePermission(this);
            }
        }
    }

    @OnClick(R.id.iv_menu)
    public void openSelectGalleryCate() {
        // There is nothing to list before the first load finishes or when the device has no
        // images.
        final List<Image> tmp = allImages;
        if (tmp == null || tmp.isEmpty()) {
            return;
        }

        // Dismissing the old popup keeps only one folder list on screen when the menu is tapped
        // repeatedly.
        if (folderPopup != null) {
            folderPopup.dismiss();
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate(R.layout.layout_menu_select_gallery_cate, null);

        int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        // A focusable popup that is outside-touchable and has a non-null background closes when
        // the user touches outside it.
        folderPopup = new PopupWindow(popupView, popupWidth, popupHeight, true);
        folderPopup.setOutsideTouchable(true);
        folderPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupView.findViewById(R.id.tv_browse_folder).setOnClickListener(v -> folderPopup.dismiss());

        RecyclerView rvList = popupView.findViewById(R.id.rv_list);

        // The adapter reads folderItems directly, so it reflects whatever the last ImageLoadTask
        // built.
        ContentAdapter adapter = new ContentAdapter(2, this, this, folderItems);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        folderPopup.showAsDropDown(vMenu);
    }

    public final void openViewFullImage(Image image) {
        Intent intent = new Intent(this, ViewFullImgActivity.class);

        // The pager reads this static list in its onCreate, so it must be set before
        // startActivity. Copying keeps later in-place changes to the gallery's list from reaching
        // the pager.
        if (currentImages == null) {
            ViewFullImgActivity.sharedImageList = new ArrayList<>();
        } else {
            ViewFullImgActivity.sharedImageList = new ArrayList<>(currentImages);
        }

        intent.putExtra("PARAM_CURRENT_IMAGE", image);
        startActivity(intent);
    }

    /**
     * Each call starts a separate task. ImageLoadTask resumes from the last scan time for loadMode
     * 1 and scans from 0 for any other value.
     */
    public final void loadImages(int loadMode, boolean forceScan) {
        showProgressDialog(R.string.message_processing);
        new ImageLoadTask(this, forceScan, loadMode).execute();
    }

    /**
     * Groups runs of consecutive images that share a yyyy-MM-dd date into ImageGroupDate entries,
     * so the input must already be sorted by date.
     */
    public static ArrayList groupImagesByDate(List<Image> images) {
        ArrayList imageItems = new ArrayList();
        ImageGroupDate currentGroup = null;
        String currentDate = "";

        for (Image image : images) {
            long dateSec = image.getDateModified();
            // getDateModified is in seconds, and multiplying by 1000 gives the milliseconds that
            // Date expects. For example, 86400 becomes 86400000, one day after the epoch.
            Date convertedDate = new Date(dateSec * 1000);
            String formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(convertedDate);

            // A formatted date is never empty, so the first image always opens a group and
            // currentGroup is set before addImage. Dates D1, D1, D2 give [group D1 with two
            // images, group D2 with one], and an empty input gives an empty list.
            if (!currentDate.equals(formattedDate)) {
                currentDate = formattedDate;
                currentGroup = new ImageGroupDate(currentDate);
                imageItems.add(currentGroup);
            }
            currentGroup.addImage(image);
        }
        return imageItems;
    }

}
