/*
 * Opens the per-process file-event database at schema version 6 and migrates the per-module tables
 * named file_event_<moduleId>. Each migration step looks up existing tables by that prefix and
 * adds the columns its version introduced, so an older table gains the same columns that
 * getColumns lists. onCreate builds no table. The read and write getters turn SQLException into
 * null, so callers must check for null.
 */
package com.vivo.vcodeimpl.db.sqlite.file;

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

/**
 * <br>Description For FileDbEntity (class: {@link com.vivo.vcodeimpl.db.file.FileDbEntity}) create and update
 */
class FileDbHelper extends DbHelperBase {
    private static final String TAG = RuleUtil.genTag(FileDbHelper.class);

    /**
     * The file name passes through SystemUtil.getProcessDBName, and version 6 here is what makes
     * the framework call onUpgrade or onDowngrade for older or newer files.
     */
    public FileDbHelper() {
        super(SystemUtil.getProcessDBName(TrackerConfigImpl.getInstance().getContext(), "VCodeFileEvent.db"),
                6);
        LogUtil.d(TAG, "FileDBHelper 6");
    }

    /**
     * 新建rid 列。
     *
     * @param db SQLite数据库
     */
    private void upgradeToVersion6(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion6");
        List<String> tableNameList = getTableNamesWithPrefix(db, "file_event_");
        // With no file_event_ table there is nothing to alter, so the step returns early; the same
        // guard appears in each upgrade step.
        if (tableNameList == null || tableNameList.size() == 0) {
            return;
        }
        for (String tableName : tableNameList) {
            addColumn(db, tableName, "rid", "TEXT");
        }
    }

    /**
     * Adds the deleted flag that queryEvents filters on, for each file_event_ table found.
     */
    private void upgradeToVersion4(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion4");
        List<String> tableNameList = getTableNamesWithPrefix(db, "file_event_");
        if (tableNameList == null || tableNameList.size() == 0) {
            return;
        }
        for (String tableName : tableNameList) {
            addColumn(db, tableName, "deleted", "INTEGER");
        }
    }

    /**
     * delay_time gets default 0, so rows that existed before the migration pass the delay check in
     * queryEvents at once.
     */
    private void upgradeToVersion5(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion5");
        List<String> tableNameList = getTableNamesWithPrefix(db, "file_event_");
        if (tableNameList == null || tableNameList.size() == 0) {
            return;
        }
        for (String tableName : tableNameList) {
            addColumnWithDefault(db, tableName, "delay_time", "INTEGER", "0");
            addColumn(db, tableName, "params", "TEXT");
        }
    }

    /**
     * Returns null instead of throwing when SQLite fails to open, so every caller must handle a
     * null database; the writable getter below does the same.
     */
    @Override
    public SQLiteDatabase getReadableDatabase() {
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

    /**
     * Only logs; no table is created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtil.d(TAG, "create new File DB");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // If no prefixed table exists the method returns before onCreate; otherwise it drops each
        // table in turn and then calls onCreate.
        List<String> tableNameList = getTableNamesWithPrefix(db, "file_event_");
        if (tableNameList == null || tableNameList.size() == 0) {
            return;
        }
        for (String tableName : tableNameList) {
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
        LogUtil.d(TAG,
                StringUtil.concat("onUpgrade oldVersion :", oldVersion,
                        androidx.activity.result.StringLogHelpers.concatInt(", newVersion: ", newVersion)));
        // Cases without break fall through. From version 3 the steps run 4, then 5, then 6; from 4
        // they run 5 and 6; from 5 only 6. Version 1 runs dropAllTables before steps 4 and 5. Any
        // other old version, such as 0 or above 5, returns without running step 6.
        switch (oldVersion) {
            // 如果低于 2 版本，删除所有表，后续重新创建
            case 1:
                dropAllTables(db);
                upgradeToVersion4(db);
                upgradeToVersion5(db);
                break;
            case 2:
            case 3:
                upgradeToVersion4(db);
            case 4:
                upgradeToVersion5(db);
            case 5:
                break;
            default:
                return;
        }
        upgradeToVersion6(db);
    }

    @Override
    public String getTableName(String moduleId) {
        // For moduleId "Click" this yields "file_event_Click".
        return androidx.activity.result.StringLogHelpers.concat("file_event_", moduleId);
    }

    /**
     * Insertion order is kept, so the columns come out in the order listed. Nine entries go into
     * an initial capacity of 8, and the map grows past it. UNIQUE on file_id makes a second insert
     * with the same file id fail.
     */
    @Override
    public LinkedHashMap<String, String> getColumns() {
        final int capacity = 8;
        LinkedHashMap<String, String> columns = new LinkedHashMap<>(capacity);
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
}
