/*
 * Holds one CreatedImageDao and one ImageDao on a shared database connection. Each DAO gets its
 * own copy of the master's configuration, so its identity-scope cache belongs to this session
 * alone. clear empties both caches so that later loads read fresh rows from the database.
 */
package image.text.addtext.textonphoto.model;

import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig createdImageDaoConfig;
    private final DaoConfig imageDaoConfig;

    private final CreatedImageDao createdImageDao;
    private final ImageDao imageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Copying the config keeps cache state out of the master map, which every new session
        // copies from.
        createdImageDaoConfig = new DaoConfig(daoConfigMap.get(CreatedImageDao.class));
        createdImageDaoConfig.initIdentityScope(type);

        imageDaoConfig = new DaoConfig(daoConfigMap.get(ImageDao.class));
        imageDaoConfig.initIdentityScope(type);

        createdImageDao = new CreatedImageDao(createdImageDaoConfig, this);
        imageDao = new ImageDao(imageDaoConfig, this);

        // Registration lets the session's generic entity methods find the right DAO from an
        // entity's class.
        registerDao(CreatedImage.class, createdImageDao);
        registerDao(Image.class, imageDao);
    }
    
    /**
     * A scope is null when the session was created with IdentityScopeType.None, hence the checks.
     */
    public void clear() {
        IdentityScope createdImageScope = createdImageDaoConfig.getIdentityScope();
        if (createdImageScope != null) {
            createdImageScope.clear();
        }
        IdentityScope imageScope = imageDaoConfig.getIdentityScope();
        if (imageScope != null) {
            imageScope.clear();
        }
    }

    public CreatedImageDao getCreatedImageDao() {
        return createdImageDao;
    }

    public ImageDao getImageDao() {
        return imageDao;
    }

}
