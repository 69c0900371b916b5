package sqlite;

/** Binds the arguments of a compiled SQL statement, 1-based (SupportSQLiteProgram). */
public interface SqlStatement {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}
