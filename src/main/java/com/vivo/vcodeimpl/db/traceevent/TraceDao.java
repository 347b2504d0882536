/*
 * Stores trace events in per-module tables, reads them back for upload, and keeps each table under
 * its configured row limit, using the TraceDbHelper schema. After an insert, handleInsertResult or
 * handleInsertBatchResult chooses between two paths. checkAndUpload asks UploadManager to upload
 * once enough rows are pending. maybeDeleteExpiredData trims old or excess rows once the table
 * reaches its limit. queryTraces turns eligible rows back into TraceDbEntity objects. The row
 * counts in currentCountMap and uploadedCountMap come from BaseDbDao and are updated under its
 * lock during cleanup.
 */
package com.vivo.vcodeimpl.db.traceevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.vcodecommon.PCConnUtil;
import com.vivo.vcodecommon.io.IoUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodecommon.net.NetworkUtils;
import com.vivo.vcodeimpl.config.ConfigManager;
import com.vivo.vcodeimpl.config.ConfigSwitch;
import com.vivo.vcodeimpl.config.ModuleConfig;
import com.vivo.vcodeimpl.core.CoreStatus;
import com.vivo.vcodeimpl.db.helper.BaseDbDao;
import com.vivo.vcodeimpl.db.helper.DbHelperBase;
import com.vivo.vcodeimpl.db.interf.DbEntity;
import com.vivo.vcodeimpl.db.interf.DbOperator;
import com.vivo.vcodeimpl.db.trace.TraceDbEntity;
import com.vivo.vcodeimpl.event.quality.QualityReporter;
import com.vivo.vcodeimpl.support.ArrayUtil;
import com.vivo.vcodeimpl.support.JsonMapUtil;
import com.vivo.vcodeimpl.upload.UploadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 事件表操作
 */
public class TraceDao extends BaseDbDao implements DbOperator<TraceDbEntity> {

    private int getNetLimit() {
        int netLimit;
        // Maps the network type to the highest net_limit a queried row may have: type 0 gives 0,
        // type 1 gives 1, and any other type gives -1, which queryTraces treats as no usable
        // network.
        switch (NetworkUtils.getNetWorkType()) {
            case 0:
                netLimit = 0;
                break;
            case 1:
                netLimit = 1;
                break;
            default:
                netLimit = -1;
        }
        return netLimit;
    }

    @Override
    public void onCountChanged(final int count) {

    }

    public int insertEntityStub(@NonNull SQLiteDatabase db, @NonNull String tableName, @NonNull TraceDbEntity entity) {
        return 0;
    }

    @Override
    public void onTableChanged(@NonNull String name, final int count) {

    }

    @Override
    public int insertEntityTrace(@NonNull SQLiteDatabase db, @NonNull String tableName, @NonNull DbEntity entity) {
        // Writes through insertTrace and returns the row id from SQLiteDatabase.insert, which is
        // -1 when the insert fails.
        return insertTrace(db, tableName, (TraceDbEntity) entity);
    }

    @Override
    public void clearTable(@NonNull String moduleId) {
        super.clearTable(moduleId);
    }

    private void maybeDeleteExpiredData(SQLiteDatabase db, String moduleId) {
        ModuleConfig config = ConfigManager.getInstance().getModuleConfig(moduleId);
        if (config == null) {
            LogUtil.e(TAG, "may delete trace data error, config is null");
            return;
        }
        Cursor cursor = null;
        try {
            String[] eventIds;
            // The lock is held across the count check, both deletes and the cache updates, so the
            // count read at the start is the one the deletes are measured against for all callers
            // that take the same lock.
            synchronized (lock) {
                int curCount = getCurrentCount(moduleId);
                // Nothing is deleted until the cached count reaches maxCount; with maxCount 1000
                // and 999 rows the method returns at once.
                if (curCount < (config.getLimitConfig()).getMaxCount()) {
                    return;
                }
                LogUtil.d(TAG, "delete expireData!!!");

                String tableName = ((TraceDbHelper) dbHelper).getTableName(moduleId);

                // 删除15天前的数据
                long timeBefore;
                // Fifteen days in milliseconds is 1,296,000,000, which still fits in int
                // arithmetic before it is subtracted from the long current time.
                timeBefore = System.currentTimeMillis() - (15 * 24 * 60 * 60 * 1000);
                LogUtil.d(TAG, "delete begin time = " + timeBefore);
                // Event ids are read with the same condition before the delete so they can be
                // reported afterwards; rows whose te equals 1 are kept by this age-based pass.
                cursor = db.query(tableName, new String[]{"event_id"}, "event_time <= ?  and te <> 1", new String[]{String.valueOf(timeBefore)}, null, null, null);
                eventIds = readEventIds(cursor);
                int delCount = db.delete(tableName, "event_time <= ?  and te <> 1", new String[]{String.valueOf(timeBefore)});
                if (delCount > 0) {
                    curCount -= delCount;
                    LogUtil.d(TAG, "delCount = " + delCount + ", curCount = " + curCount);
                } else {
                    // If the age-based delete removed nothing, the ids just read are dropped so
                    // that none are reported for this pass.
                    eventIds = null;
                }
                if (curCount >= (config.getLimitConfig()).getMaxCount()) {
                    // 仍超上限，按_id再删除最早的数据
                    LogUtil.i(TAG, "table " + moduleId + " is full! delete more!!!");
                    // Deletes the overflow plus a margin of 10% of maxCount, capped at 100 rows.
                    // Example: maxCount 1000 with 1050 rows left gives 50 + min(100, 100) = 150;
                    // maxCount 500 with 520 rows gives 20 + 50 = 70.
                    int deleteCount = (curCount - (config.getLimitConfig()).getMaxCount()) + Math.min((int) (((config.getLimitConfig()).getMaxCount()) * 0.1f), 100);
                    // The oldest rows are chosen by lowest _id regardless of te, through a
                    // subquery, because SQLiteDatabase.delete takes no ORDER BY or LIMIT argument.
                    String order = "_id in (select _id from " + tableName + " order by _id" + " limit " + deleteCount + ")";
                    // The first cursor is closed before the variable is reused, because the
                    // finally block only closes the last cursor assigned.
                    IoUtil.closeQuietly(cursor);
                    cursor = db.query(tableName, new String[]{"event_id"}, order, null, null, null, null);
                    String[] deleteEventIds = readEventIds(cursor);

                    delCount = db.delete(tableName, order, null);
                    if (delCount > 0) {
                        eventIds = ArrayUtil.merge(eventIds, deleteEventIds);
                        curCount -= delCount;
                        LogUtil.d(TAG, "delCount = " + delCount + ", curCount = " + curCount);
                    }

                }
                // Refreshes the cached counts from the arithmetic above and from a fresh
                // uploaded-count query, so later checkAndUpload calls measure against the trimmed
                // table.
                currentCountMap.put(moduleId, curCount);
                uploadedCountMap.put(moduleId, queryUploadedCount(db, moduleId));
            }
            // Sent after the lock is released; eventIds is null when the age-based pass deleted
            // nothing and the second pass either did not run or deleted nothing.
            QualityReporter.getInstance().reportDeletedEvents(moduleId, 0, eventIds);
        } catch (Exception e) {
            // Any exception is logged and swallowed, so a failed cleanup does not reach the insert
            // or upload caller.
            LogUtil.e(TAG, "maybeDeleteExpireData error " + e.getMessage());
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }

    @Override
    public int insertEntity(@NonNull SQLiteDatabase db, @NonNull String tableName, @NonNull DbEntity entity) {
        return insertEntityStub(db, tableName, (TraceDbEntity) entity);
    }

    @Override
    public void onInsertResult(@NonNull SQLiteDatabase db, @NonNull DbEntity entity, int result) {
        handleInsertResult(db, (TraceDbEntity) entity, result);
    }


    /**
     * SingletonHolder 用以实现TraceDao 单例模式
     */
    public static class SingletonHolder {
        /**
         * The JVM initialises SingletonHolder once, on first access, so INSTANCE is created lazily
         * and only once.
         */
        private static final TraceDao INSTANCE = new TraceDao();

        public static TraceDao getInstance() {
            return INSTANCE;
        }
    }

    public static TraceDao getInstance() {
        return SingletonHolder.getInstance();
    }

    public int insertTrace(@NonNull SQLiteDatabase db, @NonNull String tableName, @NonNull TraceDbEntity entity) {

        // Column names must match TraceDbHelper.getColumns. setup is stored as 1 or 0, and deleted
        // always starts at 0 so that queryTraces can select the row. The three maps are stored as
        // JSON text, and queryTraces parses them back.
        ContentValues cv = new ContentValues();
        cv.put("event_id", entity.getEventId());
        cv.put("event_time", entity.getEventTime());
        cv.put("st", entity.getStartTime());
        cv.put("net_limit", entity.getNetLimit());
        cv.put("sid", entity.getSid());
        cv.put("setup", entity.isSetup() ? 1 : 0);
        cv.put("tid", entity.getTraceId());
        cv.put("params", JsonMapUtil.mapToJsonString(entity.getParams()));
        cv.put("pierce_params", JsonMapUtil.mapToJsonString(entity.getPierceParams()));
        cv.put("pre_params", JsonMapUtil.mapToJsonString(entity.getPreParams()));
        cv.put("size", entity.getSize());
        cv.put("ms", entity.getMs());
        cv.put("no", entity.getNo());
        cv.put("rid", entity.getRid());
        cv.put("deleted", 0);
        cv.put("versionInfo", entity.getVersionInfo());
        cv.put("delay_time", entity.getDelayTime());
        cv.put("te", entity.getTimeExc());
        return (int) db.insert(tableName, null, cv);
    }

    public void handleInsertResult(@NonNull SQLiteDatabase db, @NonNull TraceDbEntity entity, int result) {
        // A positive row id means success; SQLiteDatabase.insert returns -1 on failure, which
        // lands in the else branch.
        if (result > 0) {
            PCConnUtil.eventReport(entity.getRid(), 1, null);
            // Uploads are considered only when the network is available, the switch is on and core
            // status allows it; otherwise the table is only trimmed.
            if (NetworkUtils.isAvailable() && ConfigSwitch.isEnabled() && !CoreStatus.getInstance().isUploadPaused() && CoreStatus.getInstance().isInitialized() && CoreStatus.getInstance().isUploadAllowed()) {
                // 打点成功后，再查询是否需要上报
                ModuleConfig config = ConfigManager.getInstance().getModuleConfig(entity.getModuleId());
                // With no module config the method returns without trimming.
                if (config == null) {
                    return;
                }
                ModuleConfig.EventConfig eventConfig = config.getEventConfig(entity.getEventId());
                // Events with no config of their own, or with an upload mode above 0, only trigger
                // cleanup; mode 0 events go to checkAndUpload, which does no trimming.
                if (eventConfig == null) {
                    maybeDeleteExpiredData(db, entity.getModuleId());
                } else if (eventConfig.getUploadMode() > 0) {
                    maybeDeleteExpiredData(db, entity.getModuleId());
                } else {
                    checkAndUpload(entity.getModuleId());
                }
            } else {
                maybeDeleteExpiredData(db, entity.getModuleId());
            }
        } else {
            // A failed insert is reported both to PCConnUtil under the entity's rid and to
            // QualityReporter under its module and event id.
            LogUtil.e(TAG, "insert trace error!!!");
            PCConnUtil.eventReport(entity.getRid(), 4, "insert error");
            QualityReporter.getInstance().reportInsertFail(entity.getModuleId(), 3, entity.getEventId());
        }
    }

    @Override
    public void onUploadTraceFail(String moduleId) {
        try {
            // getWritableDatabase returns null when opening fails, hence the check; after a failed
            // upload the table still gets a chance to be trimmed.
            SQLiteDatabase db = ((TraceDbHelper) dbHelper).getWritableDatabase();
            if (db == null) {
                LogUtil.w(TAG, "onUploadTraceFail get db null!");
                return;
            }
            maybeDeleteExpiredData(db, moduleId);
        } catch (Exception e) {
            LogUtil.e(TAG, "onUploadTraceFail get db error! " + e.getMessage());
        }
    }

    @Override
    public void handleInsertBatchResult(@NonNull SQLiteDatabase db, String moduleId, int result, List list) {
        // Success needs both a positive result and a non-empty list; an empty list takes the
        // failure branch even when the result is positive.
        if (result > 0 && !ArrayUtil.isEmpty(list)) {
            reportEvents(list, 1, null);
            if (NetworkUtils.isAvailable() && ConfigSwitch.isEnabled() && !CoreStatus.getInstance().isUploadPaused() && CoreStatus.getInstance().isInitialized() && CoreStatus.getInstance().isUploadAllowed()) {
                // 打点成功后，再查询是否需要上报
                ModuleConfig config = ConfigManager.getInstance().getModuleConfig(moduleId);
                if (config == null) {
                    return;
                }
                // An upload is checked only when at least one inserted event has upload mode 0;
                // otherwise the table is trimmed.
                if (!hasUnuploadedEvent(config, list)) {
                    maybeDeleteExpiredData(db, moduleId);
                } else {
                    checkAndUpload(moduleId);
                }
            } else {
                maybeDeleteExpiredData(db, moduleId);
            }
        } else {
            LogUtil.e(TAG, "insert single error!!!");
            reportEvents(list, 4, "insert error");
            QualityReporter.getInstance().reportInsertFailCount(moduleId, 3, list.size());
        }
    }

    public TraceDbHelper createDbHelper() {
        return new TraceDbHelper();
    }

    /**
     * Returns true at the first event whose own config has upload mode 0. Events without a config
     * never make it true, and a null or empty list gives false.
     */
    public boolean hasUnuploadedEvent(ModuleConfig config, List<TraceDbEntity> eventList) {
        if (ArrayUtil.isEmpty(eventList)) {
            return false;
        }
        for (TraceDbEntity entity : eventList) {
            ModuleConfig.EventConfig eventConfig = config.getEventConfig(entity.getEventId());
            if (eventConfig != null && eventConfig.getUploadMode() == 0) {
                return true;
            }
        }
        return false;
    }

    private String[] readEventIds(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        // The array is sized by the row count, but empty ids are skipped, so unused slots at the
        // end stay null. Example: three rows with ids a, empty and c give [a, c, null].
        String[] eventIds = new String[cursor.getCount()];
        int index = 0;
        // Iteration starts from the cursor's position before the first row, so this method must be
        // given a freshly queried cursor.
        while (cursor.moveToNext()) {
            if (cursor.getColumnCount() > 0) {
                String eventId = cursor.getString(cursor.getColumnIndex("event_id"));
                if (!TextUtils.isEmpty(eventId)) {
                    eventIds[index] = eventId;
                    index++;
                }
            }
        }
        return eventIds;
    }

    @Override
    public List<TraceDbEntity> queryTraces(@NonNull SQLiteDatabase db, @NonNull String tableName, @NonNull String moduleId) {
        Cursor cursor = null;
        try {
            int netLimit = getNetLimit();
            // A value of -1 from getNetLimit means there is no usable network, so nothing is
            // returned for upload.
            if (netLimit == -1) {
                LogUtil.e(TAG, "cur network unavailable!, query return null!");
                return null;
            }
            ModuleConfig config = ConfigManager.getInstance().getModuleConfig(moduleId);
            // Selects rows whose net_limit is at most the current level, whose deleted flag is 0,
            // and whose delay_time has passed since event_time, newest first. The row limit is the
            // module's upload threshold when it is at least 100, otherwise 100. Examples: a
            // threshold of 50 gives 100, a threshold of 300 gives 300, and a missing config gives
            // 100.
            cursor = db.query(tableName, null, "net_limit <= ? and deleted =? and abs ( ? - event_time ) >= delay_time", new String[]{String.valueOf(netLimit), String.valueOf(0), String.valueOf(System.currentTimeMillis())}, null, null, "event_time desc", String.valueOf(config != null && 100 <= config.getLimitConfig().getUploadThreshold() ? config.getLimitConfig().getUploadThreshold() : 100));
            if (cursor != null && cursor.moveToFirst()) {
                LogUtil.d(TAG, "query traceEntity, cursor.count = " + cursor.getCount());
                List<TraceDbEntity> traceList = new ArrayList<>(cursor.getCount());
                do {
                    TraceDbEntity entity = new TraceDbEntity();
                    entity.setModuleId(moduleId);
                    entity.setEventId(cursor.getString(cursor.getColumnIndex("event_id")));
                    entity.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    entity.setEventTime(cursor.getLong(cursor.getColumnIndex("event_time")));
                    // st is read only when the column is present; getColumnIndex returns -1 for a
                    // column that is absent from the result.
                    int stIndex = cursor.getColumnIndex("st");
                    if (stIndex != -1) {
                        entity.setstartTime(cursor.getLong(stIndex));
                    }
                    entity.setSid(cursor.getString(cursor.getColumnIndex("sid")));
                    entity.setParams(JsonMapUtil.parseJsonToMap(cursor.getString(cursor.getColumnIndex("params"))));
                    entity.setPierceParams(JsonMapUtil.parseJsonToMap(cursor.getString(cursor.getColumnIndex("pierce_params"))));
                    entity.setNo(cursor.getString(cursor.getColumnIndex("no")));
                    entity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
                    entity.setMs(cursor.getString(cursor.getColumnIndex("ms")));
                    entity.setVersionInfo(cursor.getString(cursor.getColumnIndex("versionInfo")));
                    entity.setDelayTime(cursor.getInt(cursor.getColumnIndex("delay_time")));
                    boolean isSetup = cursor.getInt(cursor.getColumnIndex("setup")) == 1;
                    entity.setSetup(isSetup);
                    // net_limit, tid, pre_params and size are read back only for setup rows; for
                    // other rows these fields are left unset here.
                    if (isSetup) {
                        entity.setNetLimit(cursor.getInt(cursor.getColumnIndex("net_limit")));
                        entity.setTraceId(cursor.getString(cursor.getColumnIndex("tid")));
                        entity.setPreParams(JsonMapUtil.parseJsonToMap(cursor.getString(cursor.getColumnIndex("pre_params"))));
                        entity.setSize(cursor.getLong(cursor.getColumnIndex("size")));
                    }
                    traceList.add(entity);
                } while (cursor.moveToNext());
                return traceList;
            }
            // No matching rows also gives null rather than an empty list. There is no catch block,
            // so query errors propagate after the cursor is closed.
            return null;
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }

    @Override
    public void requestUpload(String moduleId, boolean forceSend) {
        UploadManager.getInstance().requestUpload(moduleId, forceSend);
    }

    @Override
    public DbHelperBase getDbHelper() {
        // Returns a new TraceDbHelper on each call rather than a cached one.
        return createDbHelper();
    }

    /**
     * 满足上报条件，尝试进行上传
     */
    public void checkAndUpload(String moduleId) {
        ModuleConfig config = ConfigManager.getInstance().getModuleConfig(moduleId);
        if (config == null) {
            LogUtil.e(TAG, "may upload trace data error, config is null");
            return;
        }
        // Pending rows are the current count minus the uploaded count, and an upload is requested
        // only when that number reaches the threshold. Example: a threshold of 100 with 250
        // current and 200 uploaded gives 50, so nothing is requested.
        int nowCount = getCurrentCount(moduleId);
        int uploadedCount = getUploadedCount(moduleId);
        if (nowCount - uploadedCount < (config.getLimitConfig()).getUploadThreshold()) {
            return;
        }
        LogUtil.d(TAG, "trigger upload data");
        UploadManager.getInstance().requestUpload(moduleId, false);
    }
}
