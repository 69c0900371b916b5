package app.db;

import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Adds no members; it joins SQLCipher's SQLiteOpenHelper with DatabaseContract under one type.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper implements DatabaseContract {
}
