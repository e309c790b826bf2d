/*
 * Maps EqInfo to the EQ_INFO SQLite table for greenDAO. The table is created and dropped with
 * fixed column SQL, and the same column order is used everywhere: Properties ordinals, the 1-based
 * bind positions in bindValues and the cursor offsets in readEntity. Gain and frequency lists pass
 * through Gson-based converters and are stored as text, while booleans are stored as 1 or 0. After
 * an insert, greenDAO calls updateKeyAfterInsert so the entity carries its generated id.
 */
package com.selviro.shiweiheadset.other.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selviro.shiweiheadset.other.db.EqFreqConverter;
import com.selviro.shiweiheadset.other.db.EqValueConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class EqInfoDao extends AbstractDao<EqInfo, Long> {

    public static final String TABLENAME = "EQ_INFO";

    public EqInfoDao(DaoConfig config) {
        super(config);
    }

    public EqInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Properties of entity EqInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position, so a bind position is the ordinal plus 1 and a
         * cursor offset is offset plus the ordinal; adding a column means updating all three
         * places in the same order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tag = new Property(1, String.class, "tag", false, "TAG");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ShowName = new Property(3, String.class, "showName", false, "SHOW_NAME");
        public final static Property ImgId = new Property(4, int.class, "imgId", false, "IMG_ID");
        public final static Property DeviceAddress = new Property(5, String.class, "deviceAddress", false, "DEVICE_ADDRESS");
        public final static Property CustomIndex = new Property(6, int.class, "customIndex", false, "CUSTOM_INDEX");
        public final static Property IsSelect = new Property(7, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property IsCustom = new Property(8, boolean.class, "isCustom", false, "IS_CUSTOM");
        /**
         * The lists are declared as String columns because the converters turn them into JSON text
         * before storage.
         */
        public final static Property Values = new Property(9, String.class, "values", false, "VALUES");
        public final static Property Freq = new Property(10, String.class, "freq", false, "FREQ");
    }


    /**
     * One converter instance per DAO is shared by every bind and read call.
     */
    private final EqValueConverter valuesConverter = new EqValueConverter();

    private final EqFreqConverter freqConverter = new EqFreqConverter();

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the table and the unique TAG index are created only when missing, so
        // the same call works on a fresh database and after a migration.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EQ_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAG\" TEXT," + // 1: tag
                "\"NAME\" TEXT," + // 2: name
                "\"SHOW_NAME\" TEXT," + // 3: showName
                "\"IMG_ID\" INTEGER NOT NULL ," + // 4: imgId
                "\"DEVICE_ADDRESS\" TEXT," + // 5: deviceAddress
                "\"CUSTOM_INDEX\" INTEGER NOT NULL ," + // 6: customIndex
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 7: isSelect
                "\"IS_CUSTOM\" INTEGER NOT NULL ," + // 8: isCustom
                "\"VALUES\" TEXT," + // 9: values
                "\"FREQ\" TEXT);"); // 10: freq
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_EQ_INFO_TAG ON \"EQ_INFO\"" +
                " (\"TAG\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its TAG index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EQ_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EqInfo entity) {
        // greenDAO reuses statements, so clearing first makes every column skipped below for a
        // null value bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        // This goes through getShowName, so a row with no display name is stored with the derived
        // custom label rather than NULL.
        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(4, showName);
        }
        stmt.bindLong(5, entity.getImgId());

        String deviceAddress = entity.getDeviceAddress();
        if (deviceAddress != null) {
            stmt.bindString(6, deviceAddress);
        }
        stmt.bindLong(7, entity.getCustomIndex());
        // Booleans are written as 1 or 0 into the NOT NULL integer columns, and readEntity treats
        // any nonzero value as true.
        stmt.bindLong(8, entity.getIsSelect() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsCustom() ? 1L : 0L);

        List<Float> values = entity.getValues();
        if (values != null) {
            // A null list leaves the column NULL, while an empty list is stored as an empty
            // string; both read back differently, as null and as an empty list.
            stmt.bindString(10, valuesConverter.convertToDatabaseValue(values));
        }

        List<Integer> freq = entity.getFreq();
        if (freq != null) {
            stmt.bindString(11, freqConverter.convertToDatabaseValue(freq));
        }
    }

    /**
     * Same binding as the greenDAO DatabaseStatement version, for the platform SQLiteStatement
     * path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EqInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(4, showName);
        }
        stmt.bindLong(5, entity.getImgId());

        String deviceAddress = entity.getDeviceAddress();
        if (deviceAddress != null) {
            stmt.bindString(6, deviceAddress);
        }
        stmt.bindLong(7, entity.getCustomIndex());
        stmt.bindLong(8, entity.getIsSelect() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsCustom() ? 1L : 0L);

        List<Float> values = entity.getValues();
        if (values != null) {
            stmt.bindString(10, valuesConverter.convertToDatabaseValue(values));
        }

        List<Integer> freq = entity.getFreq();
        if (freq != null) {
            stmt.bindString(11, freqConverter.convertToDatabaseValue(freq));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, so it is read at the offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public EqInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row starting at offset; list columns are decoded only when
        // not NULL.
        EqInfo entity = new EqInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tag
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // showName
                cursor.getInt(offset + 4), // imgId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceAddress
                cursor.getInt(offset + 6), // customIndex
                cursor.getShort(offset + 7) != 0, // isSelect
                cursor.getShort(offset + 8) != 0, // isCustom
                cursor.isNull(offset + 9) ? null : valuesConverter.convertToEntityProperty(cursor.getString(offset + 9)), // values
                cursor.isNull(offset + 10) ? null : freqConverter.convertToEntityProperty(cursor.getString(offset + 10)) // freq
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, EqInfo entity, int offset) {
        // Refreshes an existing entity in place from the same column layout, field by field
        // through its setters.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShowName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgId(cursor.getInt(offset + 4));
        entity.setDeviceAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCustomIndex(cursor.getInt(offset + 6));
        entity.setIsSelect(cursor.getShort(offset + 7) != 0);
        entity.setIsCustom(cursor.getShort(offset + 8) != 0);
        entity.setValues(cursor.isNull(offset + 9) ? null : valuesConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setFreq(cursor.isNull(offset + 10) ? null : freqConverter.convertToEntityProperty(cursor.getString(offset + 10)));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(EqInfo entity, long rowId) {
        // The AUTOINCREMENT row id becomes the entity id, so a later insertOrReplace of the same
        // object updates that row instead of adding one.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(EqInfo entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(EqInfo entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to issue UPDATE statements for existing rows.
        return true;
    }

}
