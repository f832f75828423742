/*
 * Holds one DAO per entity for a single session. The constructor takes the configs DaoMaster
 * registered and clones each one, so this session's identity cache is its own. It then builds the
 * DAOs and maps each entity class to its DAO, which serves AbstractDaoSession's generic insert,
 * load and delete calls. Sessions are obtained from DaoMaster.newSession.
 */
package com.lorlelor.zhangshangtingshu.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lorlelor.zhangshangtingshu.bean.TCAlbumTable;
import com.lorlelor.zhangshangtingshu.bean.TCLastListenerTable;
import com.lorlelor.zhangshangtingshu.bean.UserTokenEntity;

import com.lorlelor.zhangshangtingshu.greendao.TCAlbumTableDao;
import com.lorlelor.zhangshangtingshu.greendao.TCLastListenerTableDao;
import com.lorlelor.zhangshangtingshu.greendao.UserTokenEntityDao;

// Written by hand in the form greenDAO 3.2.2's generator gives it (no generator runs in this build).

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tCAlbumTableDaoConfig;
    private final DaoConfig tCLastListenerTableDaoConfig;
    private final DaoConfig userTokenEntityDaoConfig;

    private final TCAlbumTableDao tCAlbumTableDao;
    private final TCLastListenerTableDao tCLastListenerTableDao;
    private final UserTokenEntityDao userTokenEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone() keeps the identity scope set up on the next line out of DaoMaster's shared
        // config, so separate sessions never share cached entities.
        tCAlbumTableDaoConfig = daoConfigMap.get(TCAlbumTableDao.class).clone();
        // type decides caching: IdentityScopeType.Session keeps one object per key, while None
        // caches nothing.
        tCAlbumTableDaoConfig.initIdentityScope(type);

        tCLastListenerTableDaoConfig = daoConfigMap.get(TCLastListenerTableDao.class).clone();
        tCLastListenerTableDaoConfig.initIdentityScope(type);

        userTokenEntityDaoConfig = daoConfigMap.get(UserTokenEntityDao.class).clone();
        userTokenEntityDaoConfig.initIdentityScope(type);

        tCAlbumTableDao = new TCAlbumTableDao(tCAlbumTableDaoConfig, this);
        tCLastListenerTableDao = new TCLastListenerTableDao(tCLastListenerTableDaoConfig, this);
        userTokenEntityDao = new UserTokenEntityDao(userTokenEntityDaoConfig, this);

        // Lets calls such as session.insert(entity) find the right DAO from the entity's class.
        registerDao(TCAlbumTable.class, tCAlbumTableDao);
        registerDao(TCLastListenerTable.class, tCLastListenerTableDao);
        registerDao(UserTokenEntity.class, userTokenEntityDao);
    }

    public TCAlbumTableDao getTCAlbumTableDao() {
        return tCAlbumTableDao;
    }

    public TCLastListenerTableDao getTCLastListenerTableDao() {
        return tCLastListenerTableDao;
    }

    public UserTokenEntityDao getUserTokenEntityDao() {
        return userTokenEntityDao;
    }

}
