/*
 * Serves as the entry point of the database schema. It registers the two entity DAOs, creates or
 * drops their tables together, and opens sessions built from the registered DAO configurations.
 * OpenHelper creates the tables in a new database file. DevOpenHelper handles a version change by
 * dropping both tables and recreating them, which discards every stored row.
 */
package image.text.addtext.textonphoto.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDaoMaster;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers; raising it makes an existing database go through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    
    public static void createAllTables(Database db, boolean ifNotExists) {
        CreatedImageDao.createTable(db, ifNotExists);
        ImageDao.createTable(db, ifNotExists);
    }
    
    
    public static void dropAllTables(Database db, boolean ifExists) {
        CreatedImageDao.dropTable(db, ifExists);
        ImageDao.dropTable(db, ifExists);
    }
    
    
    /**
     * Opens the named database through DevOpenHelper, so a schema version change wipes its data,
     * and returns a session with the Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    /**
     * Each DAO class must be registered here, because newSession looks up its configuration in
     * daoConfigMap.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CreatedImageDao.class);
        registerDaoClass((Class) ImageDao.class);
    }
    
    public DaoSession newSession() {
        // The Session scope caches loaded entities by key, so repeated loads within one session
        // return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
