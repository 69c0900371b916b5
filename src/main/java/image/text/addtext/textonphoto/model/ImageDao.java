/*
 * Maps Image objects to rows of the IMAGE table through greenDAO's AbstractDao: it creates and
 * drops the table, binds an entity's fields to statement slots for writing, and builds or refills
 * entities from cursor columns. Slot numbers, column positions and Properties ordinals all follow
 * one order, id first and file size last, so a column change must touch all of them together.
 */
package image.text.addtext.textonphoto.model;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class ImageDao extends AbstractDao {
    public static final String TABLENAME = "IMAGE";

    /**
     * Each ordinal is the column's position in the CREATE TABLE order and its offset in
     * readEntity; only Id is flagged as the primary key, named _id.
     */
    public static class Properties {
        public static final Property DateAdded = new Property(3, Long.TYPE, "dateAdded", false, "DATE_ADDED");
        public static final Property DateModified = new Property(2, Long.TYPE, "dateModified", false, "DATE_MODIFIED");
        public static final Property Data = new Property(4, String.class, "data", false, "DATA");
        public static final Property FileSize = new Property(7, Integer.TYPE, "fileSize", false, "FILE_SIZE");
        public static final Property Height = new Property(6, Integer.TYPE, "height", false, "HEIGHT");
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property MediaStoreId = new Property(1, Long.TYPE, "mediaStoreId", false, "MEDIA_STORE_ID");
        public static final Property Width = new Property(5, Integer.TYPE, "width", false, "WIDTH");
    }

    /**
     * An entity has a key once its id is set, which happens after an insert or when it is loaded
     * from a row.
     */
    public boolean hasKey(Image image) {
        return image.getId() != null;
    }

    @Override
    public boolean hasKey(Object o) {
        return hasKey((Image) o);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public ImageDao(DaoConfig config) {
        super(config, null);
    }

    public ImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * DATA is UNIQUE, so a second row with the same path fails on insert.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of failing. Every column but _id is NOT NULL, so
        // each field must hold a value.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"IMAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"MEDIA_STORE_ID\" INTEGER NOT NULL ,\"DATE_MODIFIED\" INTEGER NOT NULL ,\"DATE_ADDED\" INTEGER NOT NULL ,\"DATA\" TEXT NOT NULL UNIQUE ,\"WIDTH\" INTEGER NOT NULL ,\"HEIGHT\" INTEGER NOT NULL ,\"FILE_SIZE\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE\"");
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object o) {
        bindValues(stmt, (Image) o);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object o) {
        bindValues(stmt, (Image) o);
    }

    /**
     * Statement slots are one-based and follow column order: 1 is id, 2 is media-store id, and so
     * on through 8 for file size.
     */
    public final void bindValues(DatabaseStatement stmt, Image entity) {
        // Clearing first means that when id is null, slot 1 stays NULL instead of keeping an
        // earlier entity's id, and SQLite then assigns a new AUTOINCREMENT key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMediaStoreId());
        stmt.bindLong(3, entity.getDateModified());
        stmt.bindLong(4, entity.getDateAdded());
        stmt.bindString(5, entity.getData());
        stmt.bindLong(6, entity.getWidth());
        stmt.bindLong(7, entity.getHeight());
        stmt.bindLong(8, entity.getFileSize());
    }

    /**
     * Same bindings as the DatabaseStatement version, for the plain Android statement type; the
     * two must change together.
     */
    public final void bindValues(SQLiteStatement stmt, Image entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMediaStoreId());
        stmt.bindLong(3, entity.getDateModified());
        stmt.bindLong(4, entity.getDateAdded());
        stmt.bindString(5, entity.getData());
        stmt.bindLong(6, entity.getWidth());
        stmt.bindLong(7, entity.getHeight());
        stmt.bindLong(8, entity.getFileSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Image readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor row: with offset 3, id comes
        // from column 3 and file size from column 10. Only id is read null-aware, because the
        // other columns are NOT NULL.
        Long id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        long mediaStoreId = cursor.getLong(offset + 1);
        long dateModified = cursor.getLong(offset + 2);
        long dateAdded = cursor.getLong(offset + 3);
        String data = cursor.getString(offset + 4);
        int width = cursor.getInt(offset + 5);
        int height = cursor.getInt(offset + 6);
        int fileSize = cursor.getInt(offset + 7);
        Image image = new Image(id, mediaStoreId, dateModified, dateAdded, data, width, height, fileSize);
        return image;
    }

    @Override
    public void readEntity(Cursor cursor, Object o, int offset) {
        readEntity(cursor, (Image) o, offset);
    }

    /**
     * Refills an existing object in place with the same column mapping instead of allocating a new
     * one.
     */
    public void readEntity(Cursor cursor, Image entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMediaStoreId(cursor.getLong(offset + 1));
        entity.setDateModified(cursor.getLong(offset + 2));
        entity.setDateAdded(cursor.getLong(offset + 3));
        entity.setData(cursor.getString(offset + 4));
        entity.setWidth(cursor.getInt(offset + 5));
        entity.setHeight(cursor.getInt(offset + 6));
        entity.setFileSize(cursor.getInt(offset + 7));
    }

    @Override
    public Object updateKeyAfterInsert(Object o, long rowId) {
        return updateKeyAfterInsert((Image) o, rowId);
    }

    /**
     * Stores SQLite's row id as the entity's id, so hasKey returns true for it afterwards.
     */
    public final Long updateKeyAfterInsert(Image entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Object getKey(Object o) {
        return getKey((Image) o);
    }

    /**
     * Returns null both for a null entity and for one that was never inserted.
     */
    public Long getKey(Image entity) {
        return entity != null ? entity.getId() : null;
    }
}
