/*
 * Stores trace events in per-module tables, reacts to insert results, prunes old rows and selects
 * rows for upload. After a single or batch insert succeeds, the rid values are reported. If
 * network, switch or core status block upload, the module's table is pruned. Otherwise the event
 * configs' report type decides whether the pending row count is compared with the upload threshold
 * to start UploadManager. deleteExpiredData holds the inherited lock while it counts, deletes and
 * refreshes the inherited counts and cache maps. queryTraces reads back the columns that
 * insertTrace writes and filters rows by a network level.
 */
package com.vivo.vcodeimpl.db.wcdb.trace;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.vivo.vcodecommon.PCConnUtil;
import com.vivo.vcodecommon.io.IoUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodecommon.net.NetworkUtils;
import com.vivo.vcodeimpl.config.ConfigManager;
import com.vivo.vcodeimpl.config.ConfigSwitch;
import com.vivo.vcodeimpl.config.ModuleConfig;
import com.vivo.vcodeimpl.core.CoreStatus;
import com.vivo.vcodeimpl.db.interf.DbEntity;
import com.vivo.vcodeimpl.db.interf.DbOperator;
import com.vivo.vcodeimpl.db.trace.TraceDbEntity;
import com.vivo.vcodeimpl.db.wcdb.base.BaseDao;
import com.vivo.vcodeimpl.db.wcdb.base.BaseDbHelper;
import com.vivo.vcodeimpl.event.quality.QualityReporter;
import com.vivo.vcodeimpl.support.ArrayUtil;
import com.vivo.vcodeimpl.support.JsonMapUtil;
import com.vivo.vcodeimpl.upload.UploadManager;

import java.util.ArrayList;
import java.util.List;

public class TraceDbDao extends BaseDao implements DbOperator<TraceDbEntity> {

    /**
     * The instance is built when this holder class is first initialized, which the JVM does once,
     * so getInstance returns the same object on every call.
     */
    public static class SingletonHolder {
        private static final TraceDbDao instance = new TraceDbDao();

        public static TraceDbDao get() {
            return instance;
        }
    }

    public static TraceDbDao getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Each call builds a new helper, and getDbHelper delegates here, so callers of getDbHelper get
     * a fresh TraceDbHelper each time.
     */
    public TraceDbHelper createDbHelper() {
        return new TraceDbHelper();
    }

    @Override
    public int insertEntity(@NonNull SQLiteDatabase db, @NonNull String tableName, @NonNull DbEntity entity) {
        // The entity must be a TraceDbEntity; any other DbEntity fails the cast with
        // ClassCastException.
        return insertTrace(db, tableName, (TraceDbEntity) entity);
    }

    @Override
    public void onEntityInserted(@NonNull SQLiteDatabase db, @NonNull DbEntity entity, int result) {
        handleInsertResult(db, (TraceDbEntity) entity, result);
    }

    @Override
    public int insertEntityDispatch(@NonNull SQLiteDatabase db, @NonNull String tableName, @NonNull DbEntity entity) {
        // The dispatch path writes nothing and always reports 0 as its result.
        return noOpInsert(db, tableName, (TraceDbEntity) entity);
    }

    /**
     * Maps each entity field onto a column; queryTraces reads these same names back, so a renamed
     * key here must also change there and in TraceDbHelper.columnArgs.
     */
    public int insertTrace(@NonNull SQLiteDatabase db, @NonNull String tableName, @NonNull TraceDbEntity entity) {
        ContentValues cv = new ContentValues();
        cv.put("event_id", entity.getEventId());
        cv.put("event_time", Long.valueOf(entity.getEventTime()));
        cv.put("st", Long.valueOf(entity.getStartTime()));
        cv.put("net_limit", Integer.valueOf(entity.getNetLimit()));
        cv.put("sid", entity.getSid());
        // The boolean is stored as 1 or 0, and queryTraces treats only 1 as setup.
        cv.put("setup", Integer.valueOf(entity.isSetup() ? 1 : 0));
        cv.put("tid", entity.getTraceId());
        // Maps are stored as JSON text and turned back into maps by JsonMapUtil.parseJsonToMap
        // when queried.
        cv.put("params", JsonMapUtil.mapToJsonString(entity.getParams()));
        cv.put("pierce_params", JsonMapUtil.mapToJsonString(entity.getPierceParams()));
        cv.put("pre_params", JsonMapUtil.mapToJsonString(entity.getPreParams()));
        cv.put("size", Long.valueOf(entity.getSize()));
        cv.put("ms", entity.getMs());
        cv.put("no", entity.getNo());
        cv.put("rid", entity.getRid());
        // Every new row starts with deleted = 0, the value queryTraces requires.
        cv.put("deleted", Integer.valueOf(0));
        cv.put("versionInfo", entity.getVersionInfo());
        cv.put("delay_time", Long.valueOf(entity.getDelayTime()));
        cv.put("te", Integer.valueOf(entity.getTimeExc()));
        // SQLiteDatabase.insert returns the new row id, or -1 on failure; after narrowing to int,
        // the callers' result > 0 check treats -1 as a failed insert.
        return (int) db.insert(tableName, null, cv);
    }

    public int noOpInsert(@NonNull SQLiteDatabase db, @NonNull String tableName, @NonNull TraceDbEntity entity) {
        return 0;
    }

    public void handleInsertResult(@NonNull SQLiteDatabase db, @NonNull TraceDbEntity entity, int result) {
        if (result > 0) {
            PCConnUtil.eventReport(entity.getRid(), 1, null);
            // If any one of these five checks fails, upload cannot start, so the table is only
            // pruned toward its max count so it does not keep growing.
            if (!NetworkUtils.isAvailable() || !ConfigSwitch.isEnabled() || CoreStatus.getInstance().isRestricted()
                    || !CoreStatus.getInstance().isInitialized() || !CoreStatus.getInstance().isActive()) {
                deleteExpiredData(db, entity.getModuleId());
                return;
            }
            ModuleConfig config = ConfigManager.getInstance().getModuleConfig(entity.getModuleId());
            if (config == null) {
                return;
            }
            ModuleConfig.EventConfig eventConfig = config.getEventConfig(entity.getEventId());
            // A missing event config or a report type above 0 returns without the threshold check
            // and, unlike the batch path, without pruning.
            if (eventConfig == null || eventConfig.getReportType() > 0) {
                return;
            }
            checkUploadThreshold(entity.getModuleId());
            return;
        }
        LogUtil.e(TAG, "insert trace error!!!");
        // Failure path: logs, reports code 4 for this rid, and records an insert failure for the
        // module and event.
        PCConnUtil.eventReport(entity.getRid(), 4, "insert error");
        QualityReporter.getInstance().reportInsertFailure(entity.getModuleId(), 3, entity.getEventId());
    }

    /**
     * Returns true at the first entity whose event config has report type 0; a null or empty list
     * gives false, and entities without an event config are skipped.
     */
    public boolean hasReportableEvent(ModuleConfig config, List<TraceDbEntity> entities) {
        if (ArrayUtil.isEmpty(entities)) {
            return false;
        }
        for (TraceDbEntity entity : entities) {
            ModuleConfig.EventConfig eventConfig = config.getEventConfig(entity.getEventId());
            if (eventConfig != null && eventConfig.getReportType() == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleBatchInsert(@NonNull SQLiteDatabase db, String moduleId, int result, List entities) {
        // Success needs both a positive result and a non-empty list; anything else falls through
        // to the failure reporting at the end.
        if (result > 0 && !ArrayUtil.isEmpty(entities)) {
            reportEvents(entities, 1, null);
            if (!NetworkUtils.isAvailable() || !ConfigSwitch.isEnabled() || CoreStatus.getInstance().isRestricted()
                    || !CoreStatus.getInstance().isInitialized() || !CoreStatus.getInstance().isActive()) {
                deleteExpiredData(db, moduleId);
                return;
            }
            ModuleConfig config = ConfigManager.getInstance().getModuleConfig(moduleId);
            if (config == null) {
                return;
            } else {
                // When no entity in the batch has a report-type-0 config, the table is pruned
                // instead of checking the upload threshold.
                if (!hasReportableEvent(config, entities)) {
                    deleteExpiredData(db, moduleId);
                    return;
                }
                checkUploadThreshold(moduleId);
                return;
            }
        }
        LogUtil.e(TAG, "insert single error!!!");
        reportEvents(entities, 4, "insert error");
        QualityReporter.getInstance().reportBatchInsertFailure(moduleId, 3, entities.size());
    }

    @Override
    public void onTraceCountChanged(int count) {
    }

    @Override
    public void onTraceError(@NonNull String moduleId, int event) {
    }

    @Override
    public void onTraceUploadDone(@NonNull String moduleId) {
        super.onTraceUploadDone(moduleId);
    }

    /**
     * Example: threshold 20, getCount 30 and getMarkedCount 12 give 18, below 20, so nothing
     * happens; once the difference reaches 20, upload(moduleId, false) runs.
     */
    public void checkUploadThreshold(String moduleId) {
        ModuleConfig config = ConfigManager.getInstance().getModuleConfig(moduleId);
        if (config == null) {
            LogUtil.e(TAG, "may upload trace data error, config is null");
            return;
        }
        int needUploadCount = getCount(moduleId) - getMarkedCount(moduleId);
        if (needUploadCount < config.getCommonConfig().getUploadThreshold()) {
            return;
        }
        LogUtil.d(TAG, "trigger upload data");
        UploadManager.getInstance().upload(moduleId, false);
    }

    @Override
    public void onUploadFail(String name) {
        // A failed upload leaves its rows stored, so the table is pruned here; an error while
        // opening the database is logged and not rethrown.
        try {
            SQLiteDatabase writableDb = ((TraceDbHelper) this.dbHelper).getWritableDatabase();
            if (writableDb == null) {
                LogUtil.w(TAG, "onUploadTraceFail get db null!");
            } else {
                deleteExpiredData(writableDb, name);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "onUploadTraceFail get db error! " + e.getMessage());
        }
    }

    /**
     * Collects non-empty event_id values in cursor order; the array is sized to the full row
     * count, so rows with an empty id leave null slots at the end. A null cursor gives null.
     */
    private String[] extractEventIds(Cursor cursor) {
        int index = 0;
        if (cursor == null) {
            return null;
        }
        String[] eventIds = new String[cursor.getCount()];
        while (cursor.moveToNext()) {
            if (cursor.getColumnCount() > 0) {
                String pointEventId = cursor.getString(cursor.getColumnIndex("event_id"));
                if (!TextUtils.isEmpty(pointEventId)) {
                    eventIds[index] = pointEventId;
                    index++;
                }
            }
        }
        return eventIds;
    }

    /**
     * The table argument is a module id: it selects the config and is mapped to the real table
     * name through getTableName.
     */
    private void deleteExpiredData(SQLiteDatabase database, String table) {
        ModuleConfig config = ConfigManager.getInstance().getModuleConfig(table);
        if (config == null) {
            LogUtil.e(TAG, "may delete trace data error, config is null");
            return;
        }
        Cursor cursor = null;
        try {
            String[] delEventIds;
            // The count check, both deletes and the refresh of counts and cache run under the
            // inherited lock, so they all see the same row count.
            synchronized (this.lock) {
                int curCount = getCount(table);
                // Nothing is pruned while the stored count is below the configured max count; the
                // early return still passes through finally.
                if (curCount < config.getCommonConfig().getMaxCount()) {
                    return;
                }
                LogUtil.d(TAG, "delete expireData!!!");
                String tableName = ((TraceDbHelper) this.dbHelper).getTableName(table);
                // rows older than 15 days
                long endDelTime = System.currentTimeMillis() - 1296000000L;
                LogUtil.d(TAG, "delete begin time = " + endDelTime);
                // Rows with te equal to 1 are never removed by age; the query and the delete share
                // this clause and its arguments, so the collected ids belong to the rows deleted.
                String whereClause = "event_time <= ?  and te <> 1";
                String[] whereArgs = {String.valueOf(endDelTime)};
                cursor = database.query(tableName, new String[]{"event_id"}, whereClause, whereArgs, null, null, null);
                delEventIds = extractEventIds(cursor);
                int delCount = database.delete(tableName, whereClause, whereArgs);
                if (delCount > 0) {
                    curCount -= delCount;
                    LogUtil.d(TAG, "delCount = " + delCount + ", curCount = " + curCount);
                } else {
                    // When the age-based delete removes nothing, the collected ids are dropped so
                    // that none are reported for it.
                    delEventIds = null;
                }
                if (curCount >= config.getCommonConfig().getMaxCount()) {
                    LogUtil.i(TAG, "table " + table + " is full! delete more!!!");
                    // Removes the oldest rows by _id: the overflow plus 10% of max count, capped
                    // at 100. Example: max 1000 and count 1200 give 200 + 100 = 300, leaving 900;
                    // max 500 and count 520 give 20 + 50 = 70, leaving 450.
                    String whereClause2 = "_id in (select _id from " + tableName + " order by _id limit " + ((curCount - config.getCommonConfig().getMaxCount()) + Math.min((int) (config.getCommonConfig().getMaxCount() * 0.1f), 100)) + ")";
                    // Closes the first cursor before the variable is reused, since finally closes
                    // only the last cursor assigned.
                    IoUtil.closeQuietly(cursor);
                    cursor = database.query(tableName, new String[]{"event_id"}, whereClause2, null, null, null, null);
                    String[] moreEventIds = extractEventIds(cursor);
                    int moreDelCount = database.delete(tableName, whereClause2, null);
                    if (moreDelCount > 0) {
                        // Ids from the second pass are merged with the first only when that delete
                        // removed rows.
                        delEventIds = ArrayUtil.concat(delEventIds, moreEventIds);
                        curCount -= moreDelCount;
                        LogUtil.d(TAG, "delCount = " + moreDelCount + ", curCount = " + curCount);
                    }
                }
                // Stores the reduced count and a re-queried marked count in the inherited maps.
                this.counts.put(table, curCount);
                this.cache.put(table, queryMarkedCount(database, table));
            }
            // Reported outside the lock; delEventIds is null when neither pass deleted anything.
            QualityReporter.getInstance().reportDeletedEvents(table, 0, delEventIds);
        } catch (Exception e) {
            LogUtil.e(TAG, "maybeDeleteExpireData error " + e.getMessage());
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }

    /**
     * Returns null when the network level is -1 or no row matches; otherwise the matching rows,
     * newest first, up to the query limit.
     */
    @Override
    public List<TraceDbEntity> queryTraces(@NonNull SQLiteDatabase db, @NonNull String tableName, @NonNull String moduleId) {
        int queryLimit;
        List<TraceDbEntity> eventList = null;
        Cursor cursor = null;
        try {
            int maxLimit = networkLevel();
            if (maxLimit == -1) {
                LogUtil.e(TAG, "cur network unavailable!, query return null!");
                return null;
            }
            ModuleConfig config = ConfigManager.getInstance().getModuleConfig(moduleId);
            // The limit never falls below 100: a threshold of 50 gives 100, and a threshold of 300
            // gives 300.
            if (config != null && 100 <= config.getCommonConfig().getUploadThreshold()) {
                queryLimit = config.getCommonConfig().getUploadThreshold();
            } else {
                queryLimit = 100;
            }
            // Selects rows whose net_limit does not exceed the current level, that are not
            // deleted, and whose age |now - event_time| has reached their delay_time.
            cursor = db.query(tableName, null, "net_limit <= ? and deleted =? and abs ( ? - event_time ) >= delay_time", new String[]{String.valueOf(maxLimit), String.valueOf(0), String.valueOf(System.currentTimeMillis())}, null, null, "event_time desc", String.valueOf(queryLimit));
            if (cursor != null && cursor.moveToFirst()) {
                LogUtil.d(TAG, "query traceEntity, cursor.count = " + cursor.getCount());
                eventList = new ArrayList<>(cursor.getCount());
                do {
                    TraceDbEntity entity = new TraceDbEntity();
                    entity.setModuleId(moduleId);
                    entity.setEventId(cursor.getString(cursor.getColumnIndex("event_id")));
                    entity.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    entity.setEventTime(cursor.getLong(cursor.getColumnIndex("event_time")));
                    entity.setstartTime(cursor.getLong(cursor.getColumnIndex("st")));
                    entity.setSid(cursor.getString(cursor.getColumnIndex("sid")));
                    entity.setParams(JsonMapUtil.parseJsonToMap(cursor.getString(cursor.getColumnIndex("params"))));
                    entity.setPierceParams(JsonMapUtil.parseJsonToMap(cursor.getString(cursor.getColumnIndex("pierce_params"))));
                    entity.setNo(cursor.getString(cursor.getColumnIndex("no")));
                    entity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
                    entity.setMs(cursor.getString(cursor.getColumnIndex("ms")));
                    entity.setVersionInfo(cursor.getString(cursor.getColumnIndex("versionInfo")));
                    entity.setDelayTime(cursor.getInt(cursor.getColumnIndex("delay_time")));
                    // net_limit, tid, pre_params and size are read only for setup rows; other rows
                    // keep the entity's own values for them.
                    boolean isSetup = cursor.getInt(cursor.getColumnIndex("setup")) == 1;
                    entity.setSetup(isSetup);
                    if (isSetup) {
                        entity.setNetLimit(cursor.getInt(cursor.getColumnIndex("net_limit")));
                        entity.setTraceId(cursor.getString(cursor.getColumnIndex("tid")));
                        entity.setPreParams(JsonMapUtil.parseJsonToMap(cursor.getString(cursor.getColumnIndex("pre_params"))));
                        entity.setSize(cursor.getLong(cursor.getColumnIndex("size")));
                    }
                    eventList.add(entity);
                } while (cursor.moveToNext());
            }
            return eventList;
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }

    /**
     * Network type 0 maps to level 0 and type 1 to level 1; any other type gives -1, which
     * queryTraces treats as no network.
     */
    private int networkLevel() {
        int curConType = NetworkUtils.getNetWorkType();
        if (curConType == 0) {
            return 0;
        }
        if (curConType != 1) {
            return -1;
        }
        return 1;
    }

    @Override
    public void setUploadState(String moduleId, boolean state) {
        // The state is passed straight to upload as its second argument; checkUploadThreshold
        // passes false there.
        UploadManager.getInstance().upload(moduleId, state);
    }

    @Override
    public BaseDbHelper getDbHelper() {
        return createDbHelper();
    }
}
