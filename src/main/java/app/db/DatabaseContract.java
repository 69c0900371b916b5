package app.db;

import org.greenrobot.greendao.database.Database;

/** Opens the database encrypted with a password (greenDAO's DatabaseOpenHelper.EncryptedHelper). */
public interface DatabaseContract {
    Database getEncryptedReadableDb(String password);

    Database getEncryptedReadableDb(char[] password);

    Database getEncryptedWritableDb(String password);

    Database getEncryptedWritableDb(char[] password);
}
