/*
 * Rescans device images, then rebuilds SelectGalleryActivity's gallery data in the background and
 * refreshes its list on the main thread. doInBackground runs ImageScanTask and reads every Image
 * from the DAO, newest first. It stores that list in activity.allImages and rebuilds
 * activity.folderItems as an "all" entry followed by one entry per parent directory. onPostExecute
 * then matches the selected folder against the new folders, fills activity.imageItems with date
 * groups and notifies the adapter. All state passes through the activity's public fields, so the
 * activity is both the input and the output.
 */
package image.text.addtext.textonphoto.ui.selectbg.gallery;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import sorting.FileComparator;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.helper.ImageScanTask;
import image.text.addtext.textonphoto.model.DaoSession;
import image.text.addtext.textonphoto.model.Image;
import image.text.addtext.textonphoto.model.ImageDao;
import image.text.addtext.textonphoto.model.ImageFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public final class ImageLoadTask extends AsyncTask<Void, Void, Void> {

    public final SelectGalleryActivity activity;
    public final boolean forceScan;
    /**
     * Mode 1 resumes from the LAST_SCAN time stored under "load_img_task"; forceScan goes straight
     * to scanImages in every mode.
     */
    public final int mode;

    public ImageLoadTask(SelectGalleryActivity activity, boolean forceScan, int mode) {
        super();
        this.activity = activity;
        this.forceScan = forceScan;
        this.mode = mode;
    }

    @Override
    public final Void doInBackground(Void... voids) {
        boolean forceScanInfo = forceScan;
        SelectGalleryActivity activity = this.activity;

        // Mode 1 scans from the last scan time; any other mode scans from the start.
        if (mode == 1) {
            ImageScanTask scanTask = new ImageScanTask(activity);
            // A missing LAST_SCAN key reads as 0, so the first incremental scan also starts from
            // the beginning.
            scanTask.scanImages(scanTask.context.getSharedPreferences("load_img_task", Context.MODE_PRIVATE).getLong("LAST_SCAN", 0L), forceScanInfo);
        } else {
            ImageScanTask scanTask = new ImageScanTask(activity);
            scanTask.scanImages(0L, forceScanInfo);
        }

        List<Image> allImages;
        DaoSession daoSession = activity.daoSessionProvider.session;
        // With no DAO session the gallery shows nothing instead of failing, and the rest of the
        // method builds only the "all" entry over an empty list.
        if (daoSession != null) {
            ImageDao imageDao = daoSession.getImageDao();

            QueryBuilder<Image> queryBuilder = imageDao.queryBuilder();
            // groupImagesByDate needs this descending DateModified order to keep images of one day
            // next to each other. Each folder list below keeps the same order because images are
            // appended in query order.
            queryBuilder.orderDesc(ImageDao.Properties.DateModified);
            allImages = queryBuilder.build().list();
        } else {
            allImages = new ArrayList<>();
        }
        activity.allImages = allImages;

        // Folders are keyed by absolute path, so two directories named "Camera" in different
        // places become separate entries. The list keeps first-seen order until it is sorted.
        HashMap<String, ImageFolder> imageFolderMap = new HashMap<>();
        List<ImageFolder> imageFolders = new ArrayList<>();
        for (Image item : allImages) {
            final File img = new File(item.getData());
            final File imgFolder = img.getParentFile();
            String imgFolderName = imgFolder.getName();
            String imgFolderPath = imgFolder.getAbsolutePath();

            ImageFolder imageFolder;
            List<Image> imageList;

            ImageFolder value = imageFolderMap.get(imgFolderPath);
            if (value == null) {
                imageList = new ArrayList<>();
                imageFolder = new ImageFolder(imgFolderName, imageList, imgFolderPath);
                imageFolderMap.put(imgFolderPath, imageFolder);
                imageFolders.add(imageFolder);
            } else {
                imageFolder = value;
                imageList = imageFolder.getListImage();
            }
            imageList.add(item);
        }
        // FileComparator decides the folder order. The "all" entry is added after the sort, so it
        // always stays at index 0.
        Collections.sort(imageFolders, new FileComparator(5));

        ArrayList<ImageFolder> folderItems = activity.folderItems;
        folderItems.clear();

        // The "all" entry wraps the same allImages list, not a copy of it.
        ImageFolder defaultFolder = new ImageFolder(activity.getString(R.string.select_gallery_title_all), allImages);
        folderItems.add(defaultFolder);
        folderItems.addAll(imageFolders);
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        SelectGalleryActivity activity = this.activity;
        if (activity.isFinishingOrDestroyed()) {
            return;
        }

        activity.vgProgress.setVisibility(View.GONE);
        activity.dismissProgressDialog();

        // The previous selection is an object from the old folderItems. Matching by path swaps in
        // the rebuilt folder, so a rescan shows its new images. If the folder no longer exists,
        // the view falls back to all images and the toolbar title is reset.
        if (activity.selectedFolder != null) {
            boolean findNew = false;
            for (ImageFolder itemNew : activity.folderItems) {
                if (itemNew.getPath().equals(activity.selectedFolder.getPath())) {
                    activity.selectedFolder = itemNew;
                    findNew = true;
                    break;
                }
            }
            if (!findNew) {
                activity.setToolbarTitle(R.string.select_gallery_title_all);
                activity.selectedFolder = null;
            }
        }

        ArrayList<Object> imageItems = activity.imageItems;
        imageItems.clear();

        // currentImages is set here as well, so openViewFullImage pages through exactly the images
        // now listed.
        if (activity.selectedFolder == null) {
            activity.currentImages = activity.allImages;
            imageItems.addAll(SelectGalleryActivity.groupImagesByDate(activity.allImages));
        } else {
            activity.currentImages = activity.selectedFolder.getListImage();
            imageItems.addAll(SelectGalleryActivity.groupImagesByDate(activity.currentImages));
        }
        activity.imageAdapter.notifyDataSetChanged();
    }
}
