/*
 * Works with a caller-supplied listener that owns the schema. migrate saves the rows before the
 * listener drops and recreates every table, then restores them afterwards. tableExists keeps
 * tables that are new in this schema out of both steps. The DAO classes passed in decide which
 * tables keep their rows; tables not listed come back empty.
 */
package com.selviro.shiweiheadset.other.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rebuilds the schema on upgrade and keeps the rows of the given tables: each is copied into a
 * temporary table, all tables are dropped and created again, then the columns both versions have
 * are copied back.
 */
public class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // Holds only the configs whose table existed, so the restore loop never reads a temp table
        // that was not made.
        List<DaoConfig> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            if (tableExists(db, config.tablename)) {
                // Drops a snapshot left from an earlier run first, because CREATE TABLE ... AS
                // SELECT fails when the name is already taken.
                db.execSQL("DROP TABLE IF EXISTS \"" + config.tablename + "_TEMP\"");
                db.execSQL("CREATE TEMPORARY TABLE \"" + config.tablename + "_TEMP\" AS SELECT * FROM \"" + config.tablename + "\"");
                saved.add(config);
            }
        }
        listener.onDropAllTables(db, true);
        // ifNotExists can be false because onDropAllTables has just removed every table, so the
        // drop must come before the create.
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : saved) {
            String tempTable = "\"" + config.tablename + "_TEMP\"";
            // LIMIT 0 fetches no rows but still gives the snapshot's column names.
            Cursor cursor = db.rawQuery("SELECT * FROM " + tempTable + " LIMIT 0", null);
            List<String> oldColumns = Arrays.asList(cursor.getColumnNames());
            cursor.close();
            List<String> columns = new ArrayList<>();
            // Walks the new schema's columns. For example, with old columns A, B, C and new
            // columns A, C, D, only A and C are copied: B is left behind and D gets its default.
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    columns.add("\"" + column + "\"");
                }
            }
            // With no shared column the column list would be empty, so no rows are copied, but the
            // temp table is still dropped below.
            if (!columns.isEmpty()) {
                String columnList = TextUtils.join(",", columns);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + columnList + ") SELECT " + columnList + " FROM " + tempTable);
            }
            db.execSQL("DROP TABLE " + tempTable);
        }
    }

    private static boolean tableExists(Database db, String tableName) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});
        boolean exists = cursor.moveToFirst() && cursor.getInt(0) > 0;
        cursor.close();
        return exists;
    }
}
