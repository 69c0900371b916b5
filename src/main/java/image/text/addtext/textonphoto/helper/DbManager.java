/*
 * Wraps one greenDAO session over the local_images_db database and keeps CreatedImage and Image
 * records in step. getInstance lazily builds one shared instance, whose constructor opens the
 * database for writing. saveCreatedImage inserts a CreatedImage and writes an Image row for the
 * same path, reusing the id of any row found by findImageByPath; deleteCreatedImage removes the
 * CreatedImage and the Image whose data matches its path.
 */
package image.text.addtext.textonphoto.helper;

import android.content.Context;
import android.database.Cursor;

import image.text.addtext.textonphoto.model.CreatedImage;
import image.text.addtext.textonphoto.model.CreatedImageDao;
import image.text.addtext.textonphoto.model.DaoMaster;
import image.text.addtext.textonphoto.model.DaoSession;
import image.text.addtext.textonphoto.model.Image;
import image.text.addtext.textonphoto.model.ImageDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public final class DbManager {
    public static DbManager instance;
    public final DaoSession session;

    public DbManager(Context context) {
        // Only the application context reaches the helper, so a singleton created from an Activity
        // does not hold on to it.
        Context appContext = context.getApplicationContext();
        DaoMaster.OpenHelper helper = new DbOpenHelper(appContext);
        Database db = helper.getWritableDb();
        this.session = new DaoMaster(db).newSession();
    }

    /**
     * Synchronized so concurrent first calls build one instance; later calls ignore their context.
     */
    public final synchronized static DbManager getInstance(Context context) {
        if (instance == null) {
            instance = new DbManager(context);
        }
        return instance;
    }

    public final void deleteCreatedImage(CreatedImage createdImage) {
        if (session != null) {
            session.getCreatedImageDao().delete(createdImage);
            // When no Image matches the path, only the CreatedImage row is removed.
            Image image = findImageByPath(createdImage.getPath());
            if (image != null) {
                session.getImageDao().delete(image);
            }
        }
    }

    public final Image findImageByPath(String path) {
        // A null or empty path, no match, or any query error all give null.
        if (session != null && path != null && !path.isEmpty()) {
            AbstractDao imageDao = session.getImageDao();
            try {
                QueryBuilder queryBuilder = imageDao.queryBuilder();
                // limit(1) keeps unique() from failing when several rows share the path.
                queryBuilder.limit(1);
                queryBuilder.where(ImageDao.Properties.Data.eq(path));
                Query query = queryBuilder.build();
                // A query may only run on its owner thread; unique() throws otherwise. That exception
                // is caught below, so the caller gets null.
                return (Image) query.unique();
            } catch (Exception unused) {
            }
        }
        return null;
    }

    public final void saveCreatedImage(CreatedImage createdImage) {
        if (session != null) {
            CreatedImageDao createdImageDao = session.getCreatedImageDao();
            createdImageDao.insert(createdImage);


            Image image = new Image();
            image.setData(createdImage.getPath());

            // Dates are stored in whole seconds: 1234567 ms becomes 1234.
            long timestamp = System.currentTimeMillis() / 1000L;
            image.setDateAdded(timestamp);
            image.setDateModified(timestamp);

            image.setHeight(createdImage.getHeight());
            image.setWidth(createdImage.getWidth());
            image.setFileSize(createdImage.getFileSize());

            Image existingImage = findImageByPath(createdImage.getPath());
            if (existingImage != null) {
                // Copying the existing key makes save() update that row instead of inserting a
                // second Image for the path.
                image.setId(existingImage.getId());
            }

            ImageDao imageDao = session.getImageDao();
            imageDao.save(image);
        }
    }
}
