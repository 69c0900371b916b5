/*
 * Maps CreatedImage objects to the CREATED_IMAGE SQLite table. createTable defines the columns,
 * and the bindValues overloads write an entity into an insert or update statement. The readEntity
 * methods rebuild an entity from a cursor. All of them rely on one column order, listed in
 * Properties with ordinals 0 to 6, and after an insert the generated row id is copied back into
 * the entity.
 */
package image.text.addtext.textonphoto.model;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class CreatedImageDao extends AbstractDao<CreatedImage, Long> {
    public static final String TABLENAME = "CREATED_IMAGE";

    
    public CreatedImageDao(DaoConfig daoConfig) {
        super(daoConfig, null);
    }

    
    public CreatedImageDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    
    /**
     * PATH is UNIQUE, so inserting a second row with an existing path fails; _id autoincrements,
     * and only PROJECT_FILE may be NULL.
     */
    public static void createTable(Database database, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        database.execSQL("CREATE TABLE " + constraint + "\"CREATED_IMAGE\" (" + 
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + 
                "\"PATH\" TEXT NOT NULL UNIQUE ," + 
                "\"DATE_MODIFIED\" INTEGER NOT NULL ," + 
                "\"WIDTH\" INTEGER NOT NULL ," + 
                "\"HEIGHT\" INTEGER NOT NULL ," + 
                "\"FILE_SIZE\" INTEGER NOT NULL ," + 
                "\"PROJECT_FILE\" TEXT);");
    }

    
    public static void dropTable(Database database, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CREATED_IMAGE\"";
        database.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement statement, CreatedImage entity) {
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        statement.bindString(2, entity.getPath());
        statement.bindLong(3, entity.getDateModified());
        statement.bindLong(4, entity.getWidth());
        statement.bindLong(5, entity.getHeight());
        statement.bindLong(6, entity.getFileSize());
 
        String projectFile = entity.getProjectFile();
        if (projectFile != null) {
            statement.bindString(7, projectFile);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CreatedImage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPath());
        stmt.bindLong(3, entity.getDateModified());
        stmt.bindLong(4, entity.getWidth());
        stmt.bindLong(5, entity.getHeight());
        stmt.bindLong(6, entity.getFileSize());
 
        String projectFile = entity.getProjectFile();
        if (projectFile != null) {
            stmt.bindString(7, projectFile);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    
    @Override
    public CreatedImage readEntity(Cursor cursor, int offset) {
        CreatedImage entity = new CreatedImage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // path
            cursor.getLong(offset + 2), // dateModified
            cursor.getInt(offset + 3), // width
            cursor.getInt(offset + 4), // height
            cursor.getInt(offset + 5), // fileSize
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // projectFile
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CreatedImage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.getString(offset + 1));
        entity.setDateModified(cursor.getLong(offset + 2));
        entity.setWidth(cursor.getInt(offset + 3));
        entity.setHeight(cursor.getInt(offset + 4));
        entity.setFileSize(cursor.getInt(offset + 5));
        entity.setProjectFile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    public final Long updateKeyAfterInsert(CreatedImage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CreatedImage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CreatedImage entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Column descriptors used to build queries: the first argument is the ordinal, the last the
     * SQL column name, and only Id is the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property DateModified = new Property(2, long.class, "dateModified", false, "DATE_MODIFIED");
        public final static Property Width = new Property(3, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(4, int.class, "height", false, "HEIGHT");
        public final static Property FileSize = new Property(5, int.class, "fileSize", false, "FILE_SIZE");
        public final static Property ProjectFile = new Property(6, String.class, "projectFile", false, "PROJECT_FILE");
    }

}
