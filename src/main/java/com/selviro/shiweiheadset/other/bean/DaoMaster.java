/*
 * Ties the schema version to the two DAO classes. The constructor registers both, so their configs
 * land in daoConfigMap, and each newSession builds a DaoSession from that map. createAllTables and
 * dropAllTables run the two DAOs' table statements in a fixed order. OpenHelper passes
 * SCHEMA_VERSION to the open helper, so raising the constant makes existing databases go through
 * an upgrade.
 */
package com.selviro.shiweiheadset.other.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry to the schema: the EQ_INFO and DEVICE_INFO tables and their DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        EqInfoDao.createTable(db, ifNotExists);
        DeviceInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        EqInfoDao.dropTable(db, ifExists);
        DeviceInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(EqInfoDao.class);
        registerDaoClass(DeviceInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses a session-wide identity scope, so loading the same key twice in one session gives
        // back the same object.
        return newSession(IdentityScopeType.Session);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open; subclasses handle upgrades in onUpgrade.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
