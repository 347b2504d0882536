/*
 * Defines the trace database's file, schema version and columns on top of BaseDbHelper, and maps
 * each module id to a table named with the "trace_event_" prefix. onUpgrade chains one
 * column-adding step per version. Each step finds tables by that same prefix and alters every
 * existing one. onDowngrade drops every prefixed table.
 */
package com.vivo.vcodeimpl.db.wcdb.trace;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.StringUtil;
import com.vivo.vcodecommon.SystemUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.db.wcdb.base.BaseDbHelper;

import java.util.LinkedHashMap;
import java.util.List;

class TraceDbHelper extends BaseDbHelper {
    private static final String TAG = RuleUtil.genTag(TraceDbHelper.class);

    public TraceDbHelper() {
        // Version 7 must match the last step in onUpgrade; raising it needs a new case there and
        // the new column in columnArgs.
        super(SystemUtil.getProcessDBName(TrackerConfigImpl.getInstance().getContext(), "VCodeTraceEvent.db"), 7);
        LogUtil.d(TAG, "db version = 7");
    }

    private void upgradeToV3AddRid(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion3");
        // Each upgrade step finds tables by the prefix that getTableName adds, so it reaches every
        // module's table; with no such tables it changes nothing.
        List<String> names = getAllTablesName(db, "trace_event_");
        if (names == null || names.size() == 0) {
            return;
        }
        for (String name : names) {
            appendColumn(db, name, "rid", "TEXT");
        }
    }

    private void upgradeToV4AddDeleted(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion4");
        List<String> names = getAllTablesName(db, "trace_event_");
        if (names == null || names.size() == 0) {
            return;
        }
        for (String name : names) {
            // deleted, delay_time, st and te are added with default 0 so existing rows hold 0; rid
            // and versionInfo are added without a default.
            appendColumn(db, name, "deleted", "INTEGER", "0");
        }
    }

    private void upgradeToV5AddVersionInfo(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion5");
        List<String> names = getAllTablesName(db, "trace_event_");
        if (names == null || names.size() == 0) {
            return;
        }
        for (String name : names) {
            appendColumn(db, name, "versionInfo", "TEXT");
            appendColumn(db, name, "delay_time", "INTEGER", "0");
        }
    }

    private void upgradeToV6AddSt(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion6");
        List<String> names = getAllTablesName(db, "trace_event_");
        if (names == null || names.size() == 0) {
            return;
        }
        for (String name : names) {
            appendColumn(db, name, "st", "LONG", "0");
        }
    }

    private void upgradeToV7AddTe(SQLiteDatabase db) {
        LogUtil.d(TAG, "upgradeToVersion7");
        List<String> names = getAllTablesName(db, "trace_event_");
        if (names == null || names.size() == 0) {
            return;
        }
        for (String name : names) {
            appendColumn(db, name, "te", "INTEGER", "0");
        }
    }

    @Override // com.vivo.vcodeimpl.db.wcdb.base.BaseDbHelper
    public LinkedHashMap<String, String> columnArgs() {
        // LinkedHashMap keeps insertion order, so columns are declared in the order listed; the
        // names must match those TraceDbDao writes and reads.
        LinkedHashMap<String, String> values = new LinkedHashMap<>(15);
        values.put("event_id", "TEXT NOT NULL");
        values.put("tid", "TEXT");
        values.put("sid", "TEXT");
        values.put("params", "TEXT");
        values.put("pierce_params", "TEXT");
        values.put("pre_params", "TEXT");
        values.put("net_limit", "INTEGER");
        values.put("setup", "INTEGER");
        values.put("size", "LONG");
        values.put("no", "TEXT");
        values.put("ms", "TEXT");
        values.put("event_time", "LONG NOT NULL");
        values.put("st", "LONG DEFAULT 0");
        values.put("rid", "TEXT");
        values.put("deleted", "INTEGER");
        values.put("versionInfo", "TEXT");
        values.put("delay_time", "INTEGER DEFAULT 0");
        values.put("te", "INTEGER DEFAULT 0");
        return values;
    }

    @Override // com.vivo.vcodeimpl.db.wcdb.base.BaseDbHelper
    public String getDBName() {
        return "VCodeTraceEvent.db";
    }

    @Override // com.vivo.vcodeimpl.db.wcdb.base.BaseDbHelper
    public String getTableName(String name) {
        // Example: module id "abc" maps to table "trace_event_abc".
        return androidx.activity.result.StringLogHelpers.concat("trace_event_", name);
    }

    @Override // com.vivo.vcodeimpl.db.wcdb.base.BaseDbHelper
    public void onCreate(SQLiteDatabase db) {
        // Only logs; no table is created in this method.
        LogUtil.d(TAG, "Creating new TraceDB");
    }

    @Override // com.vivo.vcodeimpl.db.wcdb.base.BaseDbHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil.i(TAG, StringUtil.concat("onUpgrade oldVersion :", Integer.valueOf(oldVersion),
                androidx.activity.result.StringLogHelpers.concatInt(", newVersion: ", newVersion)));
        // Cases have no break, so every step from oldVersion up to 7 runs. For example, oldVersion
        // 4 runs the version 5, 6 and 7 steps, and version 1 calls dropDb and then runs every
        // step; other values do nothing.
        switch (oldVersion) {
            case 1:
                dropDb(db);
            case 2:
                upgradeToV3AddRid(db);
            case 3:
                upgradeToV4AddDeleted(db);
            case 4:
                upgradeToV5AddVersionInfo(db);
            case 5:
                upgradeToV6AddSt(db);
            case 6:
                upgradeToV7AddTe(db);
                return;
            default:
                return;
        }
    }

    @Override // com.vivo.vcodeimpl.db.wcdb.base.BaseDbHelper
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops every prefixed table and then calls onCreate, which only logs.
        List<String> names = getAllTablesName(db, "trace_event_");
        if (names == null || names.size() == 0) {
            return;
        }
        for (String name : names) {
            dropTable(db, name);
        }
        onCreate(db);
    }
}
