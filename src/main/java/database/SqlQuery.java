package database;

import sqlite.SqlStatement;

/** An SQL query with its arguments (Room's SupportSQLiteQuery). */
public interface SqlQuery {
    String getString();

    void bindArgs(SqlStatement statement);
}
