/*
 * Template for inserting one entity: insert acquires a statement, lets the subclass bind the
 * entity's values, executes it and then releases it.
 */
package database;

import sqlite.Statement;

/** Inserts entities with one shared statement (Room's EntityInsertionAdapter). */
public abstract class InsertAdapter extends SharedStatement {
    public InsertAdapter(LocalDatabase database) {
        super(database);
    }

    public abstract void bind(Statement statement, Object entity);

    public final void insert(Object entity) {
        Statement statement = acquire();
        try {
            bind(statement, entity);
            // The finally block releases the statement even when bind or executeInsert throws, so
            // the shared statement's lock is freed.
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
