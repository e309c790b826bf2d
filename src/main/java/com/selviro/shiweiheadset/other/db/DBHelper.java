/*
 * Opens the database file under DBNAME through the greenDAO open helper, and on a schema version
 * change lets MigrationHelper rebuild the EQ and device tables. isExistColumn is a standalone
 * check that reads a table's CREATE statement from sqlite_master and tests whether a column name
 * appears in that text.
 */
package com.selviro.shiweiheadset.other.db;

import android.content.Context;
import android.database.Cursor;

import com.blankj.utilcode.util.LogUtils;
import com.selviro.shiweiheadset.other.bean.DaoMaster;
import com.selviro.shiweiheadset.other.bean.DeviceInfoDao;
import com.selviro.shiweiheadset.other.bean.EqInfoDao;

import org.greenrobot.greendao.database.Database;

public class DBHelper extends DaoMaster.OpenHelper {

    public static final String DBNAME = "cyheadset-db";

    public DBHelper(Context context) {
        super(context, DBNAME, null);
    }

    /**
     * Hands the rebuild to MigrationHelper with DaoMaster's create and drop calls. The rows of
     * both tables, EQ curves and saved devices, are kept.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogUtils.i("onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, EqInfoDao.class, DeviceInfoDao.class);
    }

    /**
     * Returns false when the table has no entry in sqlite_master, because moveToFirst fails;
     * otherwise, for example, EQ_INFO with FREQ is true because its CREATE text contains that
     * name. The cursor is closed before returning.
     */
    public static boolean isExistColumn(Database db, String tabName, String columnName) {
        //查询建表语句
        Cursor cursor = db.rawQuery("SELECT sql FROM sqlite_master WHERE type='table' AND name=?;", new String[]{tabName});
        //包含列名
        boolean result = cursor.moveToFirst() && cursor.getString(0).indexOf(columnName) >= 0;
        cursor.close();
        return result;
    }
}
