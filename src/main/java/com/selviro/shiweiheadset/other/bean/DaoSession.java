/*
 * Builds one EqInfoDao and one DeviceInfoDao for a session and registers each against its entity
 * class, so the session's generic calls, such as insert or load, find the right DAO for an EqInfo
 * or a DeviceInfo.
 */
package com.selviro.shiweiheadset.other.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one session over the database, sharing its identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final EqInfoDao eqInfoDao;

    private final DeviceInfoDao deviceInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // daoConfigMap must hold both DAO classes, as DaoMaster's constructor registers them; if
        // one is missing, get returns null and the clone below throws.
        super(db);
        // Each session gets its own copy of the configs, with its own identity scope.
        DaoConfig eqInfoDaoConfig = daoConfigMap.get(EqInfoDao.class).clone();
        eqInfoDaoConfig.initIdentityScope(type);
        DaoConfig deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        eqInfoDao = new EqInfoDao(eqInfoDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);

        // Without these registrations the session's entity-based methods could not find a DAO for
        // either class.
        registerDao(EqInfo.class, eqInfoDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
    }

    public EqInfoDao getEqInfoDao() {
        return eqInfoDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }
}
