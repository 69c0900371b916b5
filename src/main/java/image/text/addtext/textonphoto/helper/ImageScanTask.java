/*
 * Mirrors the device's MediaStore image rows whose files exist into the local Image table.
 * doInBackground picks the start time from LAST_SCAN in the load_img_task preferences. scanImages
 * then either clears the table for a full scan or prunes rows with missing files before an
 * incremental one. It queries MediaStore and saves the results matched by path, so existing rows
 * are updated rather than duplicated.
 */
package image.text.addtext.textonphoto.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import image.text.addtext.textonphoto.model.DaoSession;
import image.text.addtext.textonphoto.model.Image;
import image.text.addtext.textonphoto.ui.selectbg.gallery.SelectGalleryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ImageScanTask extends AsyncTask<Integer, Void, Void> {
    public final Context context;
    public final DbManager repository;

    public ImageScanTask(SelectGalleryActivity activity) {
        this.context = activity;
        repository = DbManager.getInstance(context);
    }

    /**
     * since is in seconds, like MediaStore date_added; zero or less means a full scan. Returns
     * true only when at least one image with an existing file was found.
     */
    public final boolean scanImages(long since, boolean syncRecords) {
        boolean hasNewImages = false;

        // A full scan empties the table and resets LAST_SCAN to 0, so if it finds nothing the next
        // run is full again.
        if (since <= 0) {
            if (repository.session != null) {
                repository.session.getImageDao().deleteAll();
            }
            SharedPreferences.Editor edit = context.getSharedPreferences("load_img_task", Context.MODE_PRIVATE).edit();
            edit.putLong("LAST_SCAN", 0);
            edit.apply();
        } else if(syncRecords) {
            List<Image> listImg = repository.session != null ? repository.session.getImageDao().loadAll() : new ArrayList<>();
            List<Image> listImgDelete = new ArrayList<>();
            for(Image img: listImg) {
                if(!new File(img.getData()).exists()) {
                    listImgDelete.add(img);
                }
            }
            if(listImgDelete.size() > 0) {
                if(repository.session != null) {
                    repository.session.getImageDao().deleteInTx(listImgDelete);
                }
            }
        }

        List<Image> images = new ArrayList<>();
        if (context != null) {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = null;
            try {
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String selection = null;
                String[] projection = {"_id", "_data", "width", "height", "_size", "date_modified", "date_added"};
                String[] selectionArgs = null;
                if (since > 0) {
                    // Either newer timestamp qualifies: with since 1000, a photo added at 900 but
                    // modified at 1200 is returned.
                    selection = "date_added > ? OR date_modified > ?";
                    selectionArgs = new String[]{String.valueOf(since), String.valueOf(since)};
                }
                cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);
                if (cursor != null) {
                    // Indices follow the projection order. A row that throws, such as one with a
                    // null _data, is skipped alone; a failed query leaves the list empty.
                    while (cursor.moveToNext()) {
                        try {
                            long id = cursor.getLong(0);
                            String data = cursor.getString(1);
                            int width = cursor.getInt(2);
                            int height = cursor.getInt(3);
                            int fileSize = cursor.getInt(4);
                            long dateModified = cursor.getLong(5);
                            long dateCreated = cursor.getLong(6);
                            if (new File(data).exists()) {
                                images.add(new Image(null, id, dateModified, dateCreated, data, width, height, fileSize));
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            } catch (Exception ignored) {
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        if (images.size() > 0) {
            long totalImage = repository.session != null ? repository.session.getImageDao().count() : -1;
            // A stored row with the same path lends its key, so saveInTx updates that row instead
            // of inserting one; the lookup is skipped when the table is empty.
            if (totalImage > 0) {
                for (Image image: images) {
                    Image findResult = repository.findImageByPath(image.getData());
                    if(findResult != null) {
                        image.setId(findResult.getId());
                    }
                }
            }
            if (repository.session != null) {
                repository.session.getImageDao().saveInTx(images);
            }
            // Both calls from doInBackground pass true; LAST_SCAN moves to the current time only
            // after a non-empty scan.
            if (syncRecords) {
                long currentTimeSecond = System.currentTimeMillis() / 1000L;
                SharedPreferences.Editor edit = context.getSharedPreferences("load_img_task", Context.MODE_PRIVATE).edit();
                edit.putLong("LAST_SCAN", currentTimeSecond);
                edit.apply();
            }
            hasNewImages = true;
        }
        return hasNewImages;
    }

    @Override
    public final Void doInBackground(Integer[] params) {
        // 0 resumes from the stored LAST_SCAN; any other value forces a full rescan that clears
        // the table first.
        if (params[0] == 0) {
            long lastQueryTime = context.getSharedPreferences("load_img_task", Context.MODE_PRIVATE).getLong("LAST_SCAN", 0);
            scanImages(lastQueryTime, true);
        } else {
            scanImages(0, true);
        }
        return null;
    }
}
