package sqlite;

/** A compiled SQL statement (SupportSQLiteStatement). */
public interface Statement extends SqlStatement {
    int executeUpdateDelete();

    long executeInsert();
}
