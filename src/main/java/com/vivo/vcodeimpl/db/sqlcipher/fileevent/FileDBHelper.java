/*
 * Keeps the encrypted database that holds file events, with one table per module named file_event_
 * plus the module id. columnArgs gives each table's columns, and getTableName builds the table
 * name. The read and write getters open the database through DbOpener, and they return null after
 * logging if opening throws SQLException. onUpgrade adds the columns that later schema versions
 * brought to every existing file_event_ table, and onDowngrade drops those tables.
 */
package com.vivo.vcodeimpl.db.sqlcipher.fileevent;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.StringUtil;
import com.vivo.vcodecommon.SystemUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.db.sqlcipher.DbOpener;
import com.vivo.vcodeimpl.db.sqlcipher.base.BaseDbHelper;

import java.util.LinkedHashMap;
import java.util.List;

import androidx.activity.result.StringLogHelpers;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

class FileDBHelper extends BaseDbHelper {
    private static final String TAG = RuleUtil.genTag(FileDBHelper.class);

    public FileDBHelper() {
        // Version 6 is the schema that onUpgrade brings older files up to, and its last step adds
        // the rid column.
        super(SystemUtil.getProcessDBName(TrackerConfigImpl.getInstance().getContext(), "VCodeFileEvent.db"), 6);
        LogUtil.d(TAG, "FileDBHelper 6");
    }

    /**
     * Version 4 step: each table found with the file_event_ prefix gets a deleted column with
     * default 0, so older rows pass query's deleted = 0 filter. When no such table exists, it does
     * nothing.
     */
    private void addDeletedColumn(SQLiteDatabase database) {
        String tag = TAG;
        LogUtil.d(tag, "upgradeToVersion4");
        List<String> allTablesName = getAllTablesName(database, "file_event_");
        if (allTablesName == null || allTablesName.size() == 0) {
            return;
        }
        for (String tableName : allTablesName) {
            appendColumn(database, tableName, "deleted", "INTEGER", "0");
        }
    }

    /**
     * Version 5 step: adds delay_time with default 0, which makes old rows pass query's delay
     * check at once, and adds params with no default given.
     */
    private void addDelayTimeAndParamsColumns(SQLiteDatabase database) {
        String tag = TAG;
        LogUtil.d(tag, "upgradeToVersion5");
        List<String> allTablesName = getAllTablesName(database, "file_event_");
        if (allTablesName == null || allTablesName.size() == 0) {
            return;
        }
        for (String tableName : allTablesName) {
            appendColumn(database, tableName, "delay_time", "INTEGER", "0");
            appendColumn(database, tableName, "params", "TEXT");
        }
    }

    /**
     * Version 6 step: adds the rid column, with no default, to each file_event_ table.
     */
    private void addRidColumn(SQLiteDatabase database) {
        String tag = TAG;
        LogUtil.d(tag, "upgradeToVersion6");
        List<String> allTablesName = getAllTablesName(database, "file_event_");
        if (allTablesName == null || allTablesName.size() == 0) {
            return;
        }
        for (String tableName : allTablesName) {
            appendColumn(database, tableName, "rid", "TEXT");
        }
    }

    @Override
    public LinkedHashMap<String, String> columnArgs() {
        // A LinkedHashMap keeps entries in insertion order, so the columns come out in the order
        // listed. file_id is UNIQUE, so an insert that repeats a file_id fails.
        LinkedHashMap<String, String> columns = new LinkedHashMap<>(8);
        columns.put("event_id", "TEXT");
        columns.put("url", "TEXT");
        columns.put("start_time", "LONG");
        columns.put("file_retry", "INTEGER DEFAULT 0");
        columns.put("file_id", "TEXT UNIQUE");
        columns.put("delay_time", "INTEGER DEFAULT 0");
        columns.put("params", "TEXT");
        columns.put("rid", "TEXT");
        columns.put("deleted", "INTEGER DEFAULT 0");
        return columns;
    }

    @Override
    public String getDBName() {
        return "VCodeFileEvent.db";
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase database = null;
        try {
            // Returns null instead of throwing when opening fails, and getWritableDatabase does
            // the same, so callers must check for null.
            database = DbOpener.openReadableDatabase(this.mContext, this);
            return database;
        } catch (SQLException e) {
            String tag = TAG;
            LogUtil.e(tag, "SQLException: " + e);
            return database;
        }
    }

    @Override
    public String getTableName(String moduleId) {
        // Module id abc gives the table file_event_abc, which matches the prefix that the upgrade
        // and downgrade steps search for.
        return StringLogHelpers.concat("file_event_", moduleId);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase database = null;
        try {
            database = DbOpener.openWritableDatabase(this.mContext, this);
            return database;
        } catch (SQLException e) {
            String tag = TAG;
            LogUtil.e(tag, "SQLException: " + e);
            return database;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Only logs; no table is created here.
        LogUtil.d(TAG, "create new File DB");
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Drops every file_event_ table, which discards all stored file events, and then calls
        // onCreate, which only logs. When no table exists, it returns before that call.
        List<String> allTablesName = getAllTablesName(database, "file_event_");
        if (allTablesName == null || allTablesName.size() == 0) {
            return;
        }
        for (String tableName : allTablesName) {
            dropTable(database, tableName);
        }
        onCreate(database);
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        LogUtil.d(TAG, "onOpen");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        String tag = TAG;
        LogUtil.d(tag, StringUtil.concat("onUpgrade oldVersion :", Integer.valueOf(oldVersion), StringLogHelpers.concatInt(", newVersion: ", newVersion)));
        // 按旧版本依次补齐后续版本新增的列
        if (oldVersion != 1) {
            // From version 2 or 3 it adds deleted, delay_time and params, and from 4 it adds only
            // delay_time and params. Version 5 adds nothing here, and each of these paths then
            // adds rid. Any old version other than 1 to 5 returns with no change.
            if (oldVersion == 2 || oldVersion == 3) {
                addDeletedColumn(database);
                addDelayTimeAndParamsColumns(database);
            } else if (oldVersion == 4) {
                addDelayTimeAndParamsColumns(database);
            } else if (oldVersion != 5) {
                return;
            }
        } else {
            // Version 1 first calls dropDb, then runs the same column steps as versions 2 and 3
            // before rid is added.
            dropDb(database);
            addDeletedColumn(database);
            addDelayTimeAndParamsColumns(database);
        }
        addRidColumn(database);
    }
}
