/*
 * Manages the per-process SQLite file that holds single-event tables, one per module id, named
 * with the single_event_ prefix, at schema version 8. getColumns supplies the full current column
 * set. onUpgrade brings older files forward by running each later migration step in turn, and each
 * step walks every table with the prefix. onCreate builds no tables itself, and onDowngrade drops
 * every prefixed table. The database getters return null instead of throwing when opening fails,
 * so callers must check for null.
 */
package com.vivo.vcodeimpl.db.dao;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.StringUtil;
import com.vivo.vcodecommon.SystemUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.db.helper.DbHelperBase;

import java.util.LinkedHashMap;
import java.util.List;

class SingleEventDbHelper extends DbHelperBase {
    private static final String TAG = RuleUtil.genTag(SingleEventDbHelper.class);

    public SingleEventDbHelper() {
        // The version 8 passed here must equal the last case handled in onUpgrade; raising it
        // without adding a matching case leaves existing tables without the new columns.
        super(SystemUtil.getProcessDBName(TrackerConfigImpl.getInstance().getContext(), "VCodeSingleEvent.db"), null, 8);
        LogUtil.d(TAG, "db version = 8");
    }

    /**
     * Reports whether tableName has a column named exactly columnName, as the table's column list
     * gives it. Any query error is logged and read as "not present", so the caller then adds the
     * column.
     */
    private boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        boolean exists = false;
        try {
            cursor = db.rawQuery("select name from pragma_table_info(?) where name = ?",
                    new String[]{tableName, columnName});
            if (cursor != null && cursor.moveToFirst()) {
                exists = true;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "checkColumn error!! ", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return exists;
    }

    @Override
    public String getTableName(String moduleId) {
        return androidx.activity.result.StringLogHelpers.concat("single_event_", moduleId);
    }

    @Override
    public LinkedHashMap<String, String> getColumns() {
        // LinkedHashMap keeps insertion order, so columns are listed in this order. The columns
        // typed with DEFAULT 0 match the defaults that the upgrade steps give when they add them.
        LinkedHashMap<String, String> columns = new LinkedHashMap<>(11);
        columns.put("event_json", "TEXT");
        columns.put("no", "TEXT");
        columns.put("ms", "TEXT");
        columns.put("event_id", "TEXT");
        columns.put("net_limit", "INTEGER");
        columns.put("event_time", "LONG");
        columns.put("size", "LONG");
        columns.put("rid", "TEXT");
        columns.put("deleted", "INTEGER");
        columns.put("versionInfo", "TEXT");
        columns.put("delay_time", "INTEGER DEFAULT 0");
        columns.put("st", "LONG DEFAULT 0");
        columns.put("te", "INTEGER DEFAULT 0");
        return columns;
    }


    private void addRidColumn(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion3");

        // A null or empty list means no module tables exist yet, so there is nothing to migrate.
        List<String> tableList = getTableNamesWithPrefix(db, "single_event_");
        if (tableList == null || tableList.size() == 0) {
            return;
        }
        for (String tableName : tableList) {
            addColumn(db, tableName, "rid", "TEXT");
        }
    }

    private void addDeletedColumn(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion4");

        List<String> tableList = getTableNamesWithPrefix(db, "single_event_");
        if (tableList == null || tableList.size() == 0) {
            return;
        }
        for (String tableName : tableList) {
            addColumn(db, tableName, "deleted", "INTEGER");
        }
    }

    /**
     * Both version 5 columns are added in the same pass over each table; delay_time gets a default
     * of 0, matching getColumns.
     */
    private void addVersionInfoAndDelayTime(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion5");

        List<String> tableList = getTableNamesWithPrefix(db, "single_event_");
        if (tableList == null || tableList.size() == 0) {
            return;
        }
        for (String tableName : tableList) {
            addColumn(db, tableName, "versionInfo", "TEXT");
            addColumnWithDefault(db, tableName, "delay_time", "INTEGER", "0");
        }
    }

    private void addStColumn(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion6");

        List<String> tableList = getTableNamesWithPrefix(db, "single_event_");
        if (tableList == null || tableList.size() == 0) {
            return;
        }
        for (String tableName : tableList) {
            addColumnWithDefault(db, tableName, "st", "LONG", "0");
        }
    }

    /**
     * Repeats the st addition but checks first, because a table may already carry st from the
     * version 6 step; when upgrading from 5, addStColumn runs just before this and the check then
     * skips every table.
     */
    private void addStColumnIfMissing(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion7");

        List<String> tableList = getTableNamesWithPrefix(db, "single_event_");
        if (tableList == null || tableList.size() == 0) {
            return;
        }
        for (String tableName : tableList) {
            if (!hasColumn(db, tableName, "st")) {
                addColumnWithDefault(db, tableName, "st", "LONG", "0");
            }
        }
    }

    private void addTeColumn(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion8");

        List<String> tableList = getTableNamesWithPrefix(db, "single_event_");
        if (tableList == null || tableList.size() == 0) {
            return;
        }
        for (String tableName : tableList) {
            addColumnWithDefault(db, tableName, "te", "INTEGER", "0");
        }
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // A SQLException while opening is logged and turned into a null return, so every caller
        // has to null-check the result.
        try {
            return super.getReadableDatabase();
        } catch (SQLException e) {
            LogUtil.e(TAG, "SQLException: " + e);
            return null;
        }
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        try {
            return super.getWritableDatabase();
        } catch (SQLException e) {
            LogUtil.e(TAG, "SQLException: " + e);
            return null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtil.d(TAG, "create new Single DB");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // When no prefixed table exists the method returns before reaching onCreate; because
        // onCreate only logs, the outcome is the same.
        List<String> tableList = getTableNamesWithPrefix(db, "single_event_");
        if (tableList == null || tableList.size() == 0) {
            return;
        }
        for (String tableName : tableList) {
            dropTable(db, tableName);
        }
        onCreate(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        LogUtil.d(TAG, "onOpen");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil.d(TAG, StringUtil.concat("onUpgrade oldVersion :", Integer.valueOf(oldVersion),
                androidx.activity.result.StringLogHelpers.concatInt(", newVersion: ", newVersion)));
        // No case has a break, so an old version runs its own step and every later one. Example:
        // oldVersion 4 runs addVersionInfoAndDelayTime, addStColumn, addStColumnIfMissing and
        // addTeColumn; oldVersion 1 calls dropAllTables first and then all six steps; any other
        // value reaches only default.
        switch (oldVersion) {
            case 1:
                dropAllTables(db);
            case 2:
                this.addRidColumn(db);
            case 3:
                this.addDeletedColumn(db);
            case 4:
                this.addVersionInfoAndDelayTime(db);
            case 5:
                this.addStColumn(db);
            case 6:
                this.addStColumnIfMissing(db);
            case 7:
                this.addTeColumn(db);
            default:
        }
    }
}
