/*
 * Converts between DeviceInfo and the seven DEVICE_INFO columns. Writes go through bindValues,
 * which binds the columns in Properties order at positions 1 to 7. Reads go through readEntity,
 * which reads the same order starting at a cursor offset, and readKey and getKey both give the
 * classic address as the key. Because the key is that address and not a row id,
 * updateKeyAfterInsert ignores the row id and returns the entity's own address.
 */
package com.selviro.shiweiheadset.other.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping of DeviceInfo to the DEVICE_INFO table, keyed by the classic address, so
 * insertOrReplace overwrites the row of the same headset. Only the saved fields are mapped.
 */
public class DeviceInfoDao extends AbstractDao<DeviceInfo, String> {

    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * A DAO built without a session; the app's DaoSession uses the two-argument form.
     */
    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }

    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Properties of entity DeviceInfo. The first argument is the column position, used by
     * bindValues (position + 1) and readEntity (offset + position).
     */
    public static class Properties {
        public final static Property ClassicsAddress = new Property(0, String.class, "classicsAddress", true, "CLASSICS_ADDRESS");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property BleAddress = new Property(2, String.class, "bleAddress", false, "BLE_ADDRESS");
        public final static Property DeviceType = new Property(3, int.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property DeviceModel = new Property(4, int.class, "deviceModel", false, "DEVICE_MODEL");
        public final static Property LastPresetEqTag = new Property(5, String.class, "lastPresetEqTag", false, "LAST_PRESET_EQ_TAG");
        public final static Property LastTime = new Property(6, long.class, "lastTime", false, "LAST_TIME");
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing; OpenHelper.onCreate passes false, since the table cannot
        // exist yet.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" + //
                "\"CLASSICS_ADDRESS\" TEXT PRIMARY KEY NOT NULL ," + // 0: classicsAddress
                "\"NAME\" TEXT," + // 1: name
                "\"BLE_ADDRESS\" TEXT," + // 2: bleAddress
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 3: deviceType
                "\"DEVICE_MODEL\" INTEGER NOT NULL ," + // 4: deviceModel
                "\"LAST_PRESET_EQ_TAG\" TEXT," + // 5: lastPresetEqTag
                "\"LAST_TIME\" INTEGER NOT NULL );"); // 6: lastTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // Needed because compiled statements are reused: bindString skips null values, so without
        // clearing, a null name would keep the previous entity's name instead of NULL.
        stmt.clearBindings();
        bindString(stmt, 1, entity.getClassicsAddress());
        bindString(stmt, 2, entity.getName());
        bindString(stmt, 3, entity.getBleAddress());
        // The int fields are bound as longs into NOT NULL columns, and 0 is written when they were
        // never set.
        stmt.bindLong(4, entity.getDeviceType());
        stmt.bindLong(5, entity.getDeviceModel());
        bindString(stmt, 6, entity.getLastPresetEqTag());
        // Epoch milliseconds, or 0 if lastTime was never set.
        stmt.bindLong(7, entity.getLastTime());
    }

    /**
     * Null leaves the slot NULL.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        // Wraps the raw SQLite statement so that both bindValues forms share one binding order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads column 0 at the given offset, the same column readEntity maps to classicsAddress.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        DeviceInfo entity = new DeviceInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // The offset lets an entity be read from a cursor whose columns start later; with offset
        // 3, NAME is read from cursor column 4.
        entity.setClassicsAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBleAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // NOT NULL columns are read without an isNull check, while the text columns map SQL NULL
        // back to null.
        entity.setDeviceType(cursor.getInt(offset + 3));
        entity.setDeviceModel(cursor.getInt(offset + 4));
        entity.setLastPresetEqTag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastTime(cursor.getLong(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // The row id is ignored because the key is the text address; the entity keeps the address
        // it was inserted with.
        return entity.getClassicsAddress();
    }

    @Override
    public String getKey(DeviceInfo entity) {
        return entity != null ? entity.getClassicsAddress() : null;
    }

    @Override
    public boolean hasKey(DeviceInfo entity) {
        return entity.getClassicsAddress() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
