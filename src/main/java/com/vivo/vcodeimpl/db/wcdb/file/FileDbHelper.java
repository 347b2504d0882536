/*
 * Defines the schema and version steps for the per-process file-event database, currently at
 * version 6. Each module gets its own table named "file_event_" plus the module id, with the
 * columns from columnArgs. onCreate creates no tables itself. Upgrades find every table with the
 * "file_event_" prefix and append the columns each version added, one step after another. A
 * downgrade drops all of those tables.
 */
package com.vivo.vcodeimpl.db.wcdb.file;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.StringUtil;
import com.vivo.vcodecommon.SystemUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.db.wcdb.base.BaseDbHelper;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 与文件事件相关表的建表
 */
class FileDbHelper extends BaseDbHelper {
    private static final String TAG = RuleUtil.genTag(FileDbHelper.class);

    public FileDbHelper() {
        // The file name is made per process by SystemUtil. The version 6 passed here is the top of
        // the chain that onUpgrade handles.
        super(SystemUtil.getProcessDBName(TrackerConfigImpl.getInstance().getContext(), "VCodeFileEvent.db"), 6);
        LogUtil.d(TAG, "FileDBHelper " + 6);
    }

    @Override
    public LinkedHashMap<String, String> columnArgs() {
        // LinkedHashMap keeps the columns in the order they are put.
        LinkedHashMap<String, String> columns = new LinkedHashMap<>(8);
        columns.put("event_id", "TEXT");
        columns.put("url", "TEXT");
        columns.put("start_time", "LONG");
        columns.put("file_retry", "INTEGER DEFAULT 0");
        // UNIQUE on file_id lets insertEntityDispatch address a row by file_id, and makes a second
        // insert with the same file_id fail.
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
    public String getTableName(String moduleId) {
        return "file_event_" + moduleId;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        LogUtil.d(TAG, "create new File DB");
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Tables are dropped, and onCreate run, only when at least one prefixed table exists.
        List<String> allTablesName = getAllTablesName(database, "file_event_");
        if (allTablesName != null && allTablesName.size() != 0) {
            for (String tableName : allTablesName) {
                dropTable(database, tableName);
            }
            onCreate(database);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        LogUtil.d(TAG, StringUtil.concat("onUpgrade oldVersion :", Integer.valueOf(oldVersion), ", newVersion: " + newVersion));
        // The upgrade path depends on oldVersion. Version 1 drops the database, then applies steps
        // 4, 5 and 6. Versions 2 and 3 apply steps 4, 5 and 6, version 4 applies 5 and 6, and
        // version 5 applies only 6. Any other old version returns without changes.
        if (oldVersion != 1) {
            if (oldVersion == 2 || oldVersion == 3) {
                upgradeToVersion4(database);
                upgradeToVersion5(database);
            } else if (oldVersion == 4) {
                upgradeToVersion5(database);
            } else if (oldVersion != 5) {
                return;
            }
        } else {
            dropDb(database);
            upgradeToVersion4(database);
            upgradeToVersion5(database);
        }
        upgradeToVersion6(database);
    }

    private void upgradeToVersion4(SQLiteDatabase database) {
        LogUtil.d(TAG, "upgradeToVersion4");
        List<String> allTablesName = getAllTablesName(database, "file_event_");
        if (allTablesName != null && allTablesName.size() != 0) {
            for (String tableName : allTablesName) {
                // Existing rows get deleted = 0, so queryTraces still selects them after the
                // upgrade.
                appendColumn(database, tableName, "deleted", "INTEGER", "0");
            }
        }
    }

    private void upgradeToVersion5(SQLiteDatabase database) {
        LogUtil.d(TAG, "upgradeToVersion5");
        List<String> allTablesName = getAllTablesName(database, "file_event_");
        if (allTablesName != null && allTablesName.size() != 0) {
            for (String tableName : allTablesName) {
                appendColumn(database, tableName, "delay_time", "INTEGER", "0");
                appendColumn(database, tableName, "params", "TEXT");
            }
        }
    }

    private void upgradeToVersion6(SQLiteDatabase database) {
        LogUtil.d(TAG, "upgradeToVersion6");
        List<String> allTablesName = getAllTablesName(database, "file_event_");
        if (allTablesName != null && allTablesName.size() != 0) {
            for (String tableName : allTablesName) {
                // The rid column is added without a default, so rows written before it hold null
                // there.
                appendColumn(database, tableName, "rid", "TEXT");
            }
        }
    }
}
