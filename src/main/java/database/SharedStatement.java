package database;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.Statement;

/**
 * One compiled statement shared by its users (Room's SharedSQLiteStatement): acquire gives the
 * cached one when it is free, else a new one.
 */
public abstract class SharedStatement {
    public final LocalDatabase database;
    public final AtomicBoolean lock = new AtomicBoolean(false);
    public Statement statement;

    public SharedStatement(LocalDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public Statement acquire() {
        if (!lock.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        if (statement == null) {
            statement = database.compileStatement(createQuery());
        }
        return statement;
    }

    public void release(Statement released) {
        if (released == statement) {
            lock.set(false);
        }
    }
}
