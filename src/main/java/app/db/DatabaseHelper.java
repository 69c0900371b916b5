package app.db;

import android.content.Context;

import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Adds only a constructor; it joins SQLCipher's SQLiteOpenHelper with DatabaseContract under one type.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper implements DatabaseContract {
    protected DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }
}
