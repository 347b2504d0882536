/*
 * Defines the per-process SQLite file for trace-event tables, one per module id, named with the
 * trace_event_ prefix, at schema version 7. getColumns gives the full current schema, and
 * TraceDao.insertTrace and queryTraces write and read by these column names. onUpgrade migrates
 * older files by falling through every later step, and each step is applied to all prefixed
 * tables. onDowngrade drops them all. Opening errors become null returns from the database
 * getters.
 */
package com.vivo.vcodeimpl.db.traceevent;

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

class TraceDbHelper extends DbHelperBase {
    private static final String TAG = RuleUtil.genTag(TraceDbHelper.class);

    public TraceDbHelper() {
        // Version 7 must equal the last case in onUpgrade; a new number without a matching step
        // leaves older tables missing columns.
        super(SystemUtil.getProcessDBName(TrackerConfigImpl.getInstance().getContext(), "VCodeTraceEvent.db"), 7);
    }

    @Override
    public String getTableName(String moduleId) {
        return androidx.activity.result.StringLogHelpers.concat("trace_event_", moduleId);
    }

    @Override
    public LinkedHashMap<String, String> getColumns() {
        // Column order follows insertion into the LinkedHashMap. event_id and event_time are NOT
        // NULL, so an insert that lacks either one fails.
        LinkedHashMap<String, String> columns = new LinkedHashMap<>(15);
        columns.put("event_id", "TEXT NOT NULL");
        columns.put("tid", "TEXT");
        columns.put("sid", "TEXT");
        columns.put("params", "TEXT");
        columns.put("pierce_params", "TEXT");
        columns.put("pre_params", "TEXT");
        columns.put("net_limit", "INTEGER");
        columns.put("setup", "INTEGER");
        columns.put("size", "LONG");
        columns.put("no", "TEXT");
        columns.put("ms", "TEXT");
        columns.put("event_time", "LONG NOT NULL");
        // st, delay_time and te default to 0, the same default the upgrade steps use when they add
        // these columns.
        columns.put("st", "LONG DEFAULT 0");
        columns.put("rid", "TEXT");
        columns.put("deleted", "INTEGER");
        columns.put("versionInfo", "TEXT");
        columns.put("delay_time", "INTEGER DEFAULT 0");
        columns.put("te", "INTEGER DEFAULT 0");
        return columns;
    }

    private void addRidColumn(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion3");

        // This prefix must stay the same as the one in getTableName, or the migrations would miss
        // the module tables.
        List<String> tableList = getTableNamesWithPrefix(db, "trace_event_");
        if (tableList == null || tableList.size() == 0) {
            return;
        }
        for (String tableName : tableList) {
            addColumn(db, tableName, "rid", "TEXT");
        }
    }

    private void addDeletedColumn(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion4");

        List<String> tableList = getTableNamesWithPrefix(db, "trace_event_");
        if (tableList == null || tableList.size() == 0) {
            return;
        }
        for (String tableName : tableList) {
            addColumn(db, tableName, "deleted", "INTEGER");
        }
    }

    private void addVersionInfoAndDelayTime(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion5");

        List<String> tableList = getTableNamesWithPrefix(db, "trace_event_");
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

        List<String> tableList = getTableNamesWithPrefix(db, "trace_event_");
        if (tableList == null || tableList.size() == 0) {
            return;
        }
        for (String tableName : tableList) {
            // Unlike the single-event helper there is no later check-before-add step for st, so
            // this step is the only place it is added during upgrade.
            addColumnWithDefault(db, tableName, "st", "LONG", "0");
        }
    }
    private void addTeColumn(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion7");

        List<String> tableList = getTableNamesWithPrefix(db, "trace_event_");
        if (tableList == null || tableList.size() == 0) {
            return;
        }
        for (String tableName : tableList) {
            addColumnWithDefault(db, tableName, "te", "INTEGER", "0");
        }
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        try {
            // A SQLException while opening is logged and returned as null, so callers such as
            // TraceDao.onUploadTraceFail must null-check.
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
        // Only logs; no table is created here.
        LogUtil.d(TAG, "Creating new TraceDB");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Returns before onCreate when no prefixed table exists; the effect is the same, since
        // onCreate only logs.
        List<String> tableList = getTableNamesWithPrefix(db, "trace_event_");
        if (tableList == null || tableList.size() == 0) {
            return;
        }
        // Drop all event tables
        for (String tableName : tableList) {
            dropTable(db, tableName);
        }
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil.i(TAG, StringUtil.concat("onUpgrade oldVersion :", Integer.valueOf(oldVersion),
                androidx.activity.result.StringLogHelpers.concatInt(", newVersion: ", newVersion)));
        // No case before default has a break, so each old version runs its own step and all later
        // ones. Example: oldVersion 5 runs addStColumn and then addTeColumn, and oldVersion 2 runs
        // all five column steps; any value not listed reaches only default.
        switch (oldVersion) {
            case 1:
                // upgrade from version 1 to version 2
                dropAllTables(db);
            case 2:
                // upgrade from version 2 to version 3, add rid column
                addRidColumn(db);
            case 3:
                // upgrade from version 3 to version 4, add deleted column
                addDeletedColumn(db);
            case 4:
                // upgrade from version 4 to version 5, add versionInfo column and delay_time column
                addVersionInfoAndDelayTime(db);
            case 5:
                // upgrade from version 5 to version 6, add st column
                addStColumn(db);
            case 6:
                // upgrade from version 6 to version 7, add te column
                addTeColumn(db);
            default:
                break;
        }
    }
}
