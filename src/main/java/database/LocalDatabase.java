package database;

import sqlite.Statement;

/** A Room database as its DAOs use it (RoomDatabase). */
public interface LocalDatabase {
    /** Fails when called inside a suspending transaction (assertNotSuspendingTransaction). */
    void checkAccess();

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    Statement compileStatement(String sql);
}
