/*
 * Creates the greenDAO session for the single DBCountryBeanDao. The constructor copies that DAO's
 * config from the map, gives the copy an identity scope of the requested type, builds the DAO
 * bound to this session and registers it for DBCountryBean. clear() empties that scope, and the
 * getter hands out the one DAO instance.
 */
package com.calriza.androidscrm.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBCountryBeanDaoConfig;

    private final DBCountryBeanDao dBCountryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope is separate from the one in the
        // map. The map must contain DBCountryBeanDao.class, or get returns null and the clone call
        // throws.
        dBCountryBeanDaoConfig = daoConfigMap.get(DBCountryBeanDao.class).clone();
        dBCountryBeanDaoConfig.initIdentityScope(type);

        dBCountryBeanDao = new DBCountryBeanDao(dBCountryBeanDaoConfig, this);

        // Registration lets the base session find this DAO from the entity class.
        registerDao(DBCountryBean.class, dBCountryBeanDao);
    }
    
    public void clear() {
        dBCountryBeanDaoConfig.clearIdentityScope();
    }

    public DBCountryBeanDao getDBCountryBeanDao() {
        return dBCountryBeanDao;
    }

}
