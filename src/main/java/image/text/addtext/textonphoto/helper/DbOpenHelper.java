/*
 * Opens local_images_db through greenDAO's DaoMaster helper; onUpgrade does nothing, so a schema
 * version change leaves existing tables unaltered.
 */
package image.text.addtext.textonphoto.helper;

import android.content.Context;

import image.text.addtext.textonphoto.model.DaoMaster;

import org.greenrobot.greendao.database.Database;

public final class DbOpenHelper extends DaoMaster.OpenHelper {
    public DbOpenHelper(Context context) {
        super(context, "local_images_db");
    }

    @Override
    public final void onUpgrade(Database database, int oldVersion, int newVersion) {
    }
}
