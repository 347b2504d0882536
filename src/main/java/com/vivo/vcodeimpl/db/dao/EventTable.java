/*
 * Stores single tracking events as rows in per-module SQLite tables and drives what happens around
 * each write. insertRecord maps an entity to columns. handleInsertResult or insertBatch then
 * reports the outcome through PCConnUtil, and either asks UploadManager for an upload or trims the
 * table. queryEvents hands back pending rows for the current network. deleteExpiredData prunes
 * rows older than 15 days, then the oldest rows if the table is still full, while holding the
 * inherited lock and refreshing the inherited counts and delayedCounts caches. One shared instance
 * is reached through getInstance.
 */
package com.vivo.vcodeimpl.db.dao;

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
import com.vivo.vcodeimpl.db.interf.DbOperator;
import com.vivo.vcodeimpl.db.helper.BaseDbDao;
import com.vivo.vcodeimpl.db.single.SingleDbEntity;
import com.vivo.vcodeimpl.event.quality.QualityReporter;
import com.vivo.vcodeimpl.support.ArrayUtil;
import com.vivo.vcodeimpl.upload.UploadManager;

import java.util.ArrayList;
import java.util.List;

public class EventTable extends BaseDbDao implements DbOperator<SingleDbEntity> {
    /**
     * Folds NetworkUtils' type into 0 or 1 and returns -1 for any other value. queryEvents treats
     * -1 as no usable network and compares 0 or 1 against net_limit.
     */
    private int getNetworkType() {
        int netType = NetworkUtils.getNetWorkType();
        switch (netType) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void onUploadResult(@NonNull String moduleId, int state) {
    }

    @Override
    public void onBatchSizeChanged(int newSize) {
    }

    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first loaded, on the first get call,
     * and Java class initialization makes that creation happen once.
     */
    public static class InstanceHolder {
        private static final EventTable INSTANCE = new EventTable();

        public static EventTable get() {
            return INSTANCE;
        }
    }

    public static EventTable getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Walks the cursor with moveToNext from its current position and collects the non-empty
     * event_id values into an array sized by the row count. Rows with an empty id are skipped
     * without advancing the index, so the tail of the array stays null. Returns null for a null
     * cursor.
     */
    private String[] extractEventIds(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String[] ids = new String[cursor.getCount()];
        int index = 0;
        while (cursor.moveToNext()) {
            if (cursor.getColumnCount() > 0) {
                String id = cursor.getString(cursor.getColumnIndex("event_id"));
                if (!TextUtils.isEmpty(id)) {
                    ids[index] = id;
                    index++;
                }
            }
        }
        return ids;
    }

    @Override
    public int insertRecord(@NonNull SQLiteDatabase database, @NonNull String moduleId,
                            @NonNull SingleDbEntity entity) {

        // Each entity getter is written to the column named here, and queryEvents reads the same
        // columns back into the matching setters, so a change to one mapping must be mirrored
        // there. deleted starts at 0, which queryEvents requires.
        ContentValues content = new ContentValues();
        content.put("event_id", entity.getEventId());
        content.put("event_time", entity.getEventTime());
        content.put("st", entity.getUploadTime());
        content.put("size", entity.getStartTime());
        content.put("no", entity.getNo());
        content.put("ms", entity.getMs());
        content.put("event_json", entity.getUrl());
        content.put("net_limit", entity.getRetryTimes());
        content.put("rid", entity.getRid());
        content.put("deleted", 0);
        content.put("versionInfo", entity.getFileName());
        content.put("delay_time", entity.getDelayTime());
        content.put("te", entity.getTimeExc());

        // The module id is used directly as the table name. SQLiteDatabase.insert returns the new
        // row id or -1 on failure, and the int cast keeps that sign for the result > 0 test in
        // handleInsertResult.
        long result = database.insert(moduleId, null, content);

        return (int) result;
    }

    @Override
    public void handleInsertResult(@NonNull SQLiteDatabase database,
                                   @NonNull SingleDbEntity entity, int result) {
        // An upload is considered only when the network, the global switch and all three
        // CoreStatus checks allow it; otherwise the table is just trimmed. With no module config
        // nothing more happens. An unknown event, or one with upload type above 0, only trims, and
        // upload type 0 may trigger an upload.
        if (result > 0) {
            PCConnUtil.eventReport(entity.getRid(), 1, null);
            if (NetworkUtils.isAvailable() && ConfigSwitch.isUploadEnabled()
                    && !CoreStatus.getInstance().isUploadSuspended()
                    && CoreStatus.getInstance().isUploadAllowed()
                    && CoreStatus.getInstance().isUploadReady()) {
                ModuleConfig moduleConfig =
                        ConfigManager.getInstance().getModuleConfig(entity.getModuleId());
                if (moduleConfig == null) {
                    return;
                }
                ModuleConfig.EventConfig eventConfig =
                        moduleConfig.getEventConfig(entity.getEventId());
                if (eventConfig == null) {
                    deleteExpiredData(database, entity.getModuleId());
                    return;
                }
                if (eventConfig.getUploadType() > 0) {
                    deleteExpiredData(database, entity.getModuleId());
                    return;
                }
                triggerUploadIfNeeded(entity.getModuleId());
            } else {
                deleteExpiredData(database, entity.getModuleId());
            }
        } else {
            // A non-positive result, such as -1 from a failed insert, is reported to the PC link
            // with code 4 and to the quality reporter with code 3 for this event id.
            LogUtil.e(TAG, "insert single error!!!");
            PCConnUtil.eventReport(entity.getRid(), 4, "db error");
            // 下面是监控上报
            QualityReporter.getInstance().reportEvent(entity.getModuleId(), 3, entity.getEventId());
        }
    }

    @Override
    public int updateRecord(@NonNull SQLiteDatabase database, @NonNull String moduleId,
                            @NonNull SingleDbEntity entity) {
        LogUtil.w(TAG, "update not impl!!");
        return 0;
    }

    /**
     * Upload failure only trims the module's table. Errors opening the database are logged rather
     * than thrown. The cast expects dbHelper to be the SingleEventDbHelper built by
     * createDbHelper.
     */
    @Override
    public void onUploadSingleFail(String moduleId) {
        try {
            SingleEventDbHelper db = (SingleEventDbHelper) dbHelper;
            SQLiteDatabase database = db.getWritableDatabase();
            if (database == null) {
                LogUtil.w(TAG, "onUploadSingleFail get db null!");
                return;
            }
            deleteExpiredData(database, moduleId);
        } catch (Exception e) {
            LogUtil.e(TAG, "onUploadSingleFail get db error! " + e.getMessage());
        }
    }

    @Override
    public SingleEventDbHelper createDbHelper() {
        return new SingleEventDbHelper();
    }

    @Override
    public List<SingleDbEntity> queryEvents(@NonNull SQLiteDatabase database,
                                            @NonNull String tableName, @NonNull String moduleId) {
        Cursor cursor = null;

        try {
            int networkType = getNetworkType();

            // Returning null here means no rows are offered for upload while the network type maps
            // to -1.
            if (networkType == -1) {
                LogUtil.e(TAG, "cur network unavailable!, query return null!");
                return null;
            }
            ModuleConfig config = ConfigManager.getInstance().getModuleConfig(moduleId);
            // The page size is at least 100. A module upload threshold of 50 keeps 100, while a
            // threshold of 200 raises it to 200.
            int limit = 100;
            if (config != null && limit <= config.getLimitConfig().getUploadThreshold()) {
                limit = config.getLimitConfig().getUploadThreshold();
            }
            String networkTypeForQuery = String.valueOf(networkType);
            // Selects undeleted rows whose net_limit is at most the current network type and whose
            // age in ms, abs(now - event_time), has reached delay_time, newest first. Type 0
            // admits net_limit 0 or below, and type 1 admits up to 1. For example, a row with
            // delay_time 60000 written 30 s ago is held back.
            cursor = database.query(tableName,
                    null,
                    "net_limit <= ? and deleted =? and abs ( ? - event_time ) >= delay_time",
                    new String[]{networkTypeForQuery, String.valueOf(0), String.valueOf(System.currentTimeMillis())},
                    null,
                    null,
                    "event_time desc",
                    String.valueOf(limit));
            // moveToFirst also positions the cursor for the do-while below, so the first row is
            // read and not skipped. An empty result yields null rather than an empty list.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }


            LogUtil.d(TAG, "query singleEntity, cursor.count = " + cursor.getCount());

            List<SingleDbEntity> entities = new ArrayList<>(cursor.getCount());

            do {
                SingleDbEntity entity = new SingleDbEntity();
                entity.setModuleId(moduleId);
                entity.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                // st is read only when the column exists in this table, whereas the other columns
                // are looked up unconditionally.
                int uploadTimeIndex = cursor.getColumnIndex("st");
                if (uploadTimeIndex != -1) {
                    entity.setUploadTime(cursor.getLong(uploadTimeIndex));
                }
                entity.setEventTime(cursor.getLong(cursor.getColumnIndex("event_time")));
                entity.setStartTime(cursor.getLong(cursor.getColumnIndex("size")));
                entity.setNo(cursor.getString(cursor.getColumnIndex("no")));
                entity.setMs(cursor.getString(cursor.getColumnIndex("ms")));
                entity.setUrl(cursor.getString(cursor.getColumnIndex("event_json")));
                entity.setEventId(cursor.getString(cursor.getColumnIndex("event_id")));
                entity.setRetryTimes(cursor.getInt(cursor.getColumnIndex("net_limit")));
                entity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
                entity.setFileName(cursor.getString(cursor.getColumnIndex("versionInfo")));
                entity.setDelayTime(cursor.getInt(cursor.getColumnIndex("delay_time")));
                entities.add(entity);
            } while (cursor.moveToNext());

            return entities;
        } finally {
            // Closes the cursor on every path, including the early null returns.
            IoUtil.closeQuietly(cursor);
        }
    }

    @Override
    public void resetCount(@NonNull String moduleId) {
        super.resetCount(moduleId);
    }

    @Override
    public void setAutoUpload(String moduleId, boolean enable) {
        UploadManager.getInstance().triggerUpload(moduleId, enable);
    }

    /**
     * 处理一批事件数据的插入结果
     */
    @Override
    public void insertBatch(@NonNull SQLiteDatabase database, String moduleId,
                            int requestCode, List dbEntityList) {
        // A non-positive request code or an empty list counts as a failed batch. The list goes to
        // reportToPc with code 4, and its size is counted for the quality reporter under code 3.
        if (requestCode <= 0 || ArrayUtil.isEmpty(dbEntityList)) {
            LogUtil.e(TAG, "insert single error!!!");
            reportToPc(dbEntityList, 4, "insert error");
            // 下面是监控上报
            QualityReporter.getInstance().reportEventCount(moduleId, 3,
                    dbEntityList.size());
            return;
        }

        reportToPc((List<SingleDbEntity>) dbEntityList, 1, null);

        // Mirrors handleInsertResult for a whole batch: an upload is considered only if at least
        // one entity's event has upload type 0, and otherwise the table is trimmed. When upload is
        // blocked, each entity is also reported to a connected PC with code 4 after trimming.
        if (NetworkUtils.isAvailable() && ConfigSwitch.isUploadEnabled()
                && !CoreStatus.getInstance().isUploadSuspended()
                && CoreStatus.getInstance().isUploadAllowed()
                && CoreStatus.getInstance().isUploadReady()) {
            ModuleConfig config = ConfigManager.getInstance().getModuleConfig(moduleId);
            if (config == null) {
                return;
            }

            if (!hasUploadableEvent(config, dbEntityList)) {
                deleteExpiredData(database, moduleId);
                return;
            }
            triggerUploadIfNeeded(moduleId);
        } else {
            deleteExpiredData(database, moduleId);
            if (PCConnUtil.isConnection() && !ArrayUtil.isEmpty(dbEntityList)) {
                for (SingleDbEntity singleDbEntity : (List<SingleDbEntity>) dbEntityList) {
                    PCConnUtil.eventReport(singleDbEntity.getRid(), 4, "db error");
                }
            }
        }
    }

    /**
     * Returns true at the first entity whose event config has upload type 0. Entities with no
     * event config are ignored, and a null or empty list gives false.
     */
    public boolean hasUploadableEvent(ModuleConfig config, List<SingleDbEntity> entityList) {
        boolean isImportant = false;
        if (ArrayUtil.isEmpty(entityList)) {
            return isImportant;
        }
        for (SingleDbEntity singleDbEntity : entityList) {
            ModuleConfig.EventConfig eventConfig =
                    config.getEventConfig(singleDbEntity.getEventId());
            if (eventConfig == null) {
                continue;
            }
            if (eventConfig.getUploadType() == 0) {
                return true;
            }
        }
        return isImportant;
    }

    public void triggerUploadIfNeeded(String moduleId) {
        ModuleConfig moduleConfig = ConfigManager.getInstance().getModuleConfig(moduleId);
        if (moduleConfig == null) {
            LogUtil.e(TAG, "may upload single data error, config is null");
            return;
        }
        // Subtracts the delayed count before comparing. With 120 rows, 30 delayed and threshold
        // 100, 90 is below 100 and no upload is requested. At 130 rows the difference reaches 100
        // and triggerUpload runs with false.
        int curCount = getCount(moduleId);
        int uploadCount = getDelayedCount(moduleId);
        if (curCount - uploadCount < moduleConfig.getLimitConfig().getUploadThreshold()) {
            return;
        }
        LogUtil.d(TAG, "trigger upload data");
        UploadManager.getInstance().triggerUpload(moduleId, false);
    }

    /**
     * Trims a module's table only once its cached count reaches the configured maximum. It first
     * deletes rows at least 15 days old (1,296,000,000 ms) whose te is not 1. If the table is
     * still full, it deletes the lowest _id rows. It then stores the new counts and reports the
     * removed event ids to QualityReporter with code 0.
     */
    private void deleteExpiredData(SQLiteDatabase database, String moduleId) {
        ModuleConfig moduleConfig = ConfigManager.getInstance().getModuleConfig(moduleId);
        if (moduleConfig == null) {
            LogUtil.e(TAG, "may delete single data error, config is null");
            return;
        }
        Cursor cursor = null;
        try {
            String[] validEventIds;
            // The count check, both deletes and the cache updates run under lock so concurrent
            // callers see consistent counts. The quality report is sent after the lock is
            // released.
            synchronized (lock) {
                int curCount = getCount(moduleId);
                if (curCount < moduleConfig.getLimitConfig().getMaxCount()) {
                    return;
                }
                LogUtil.d(TAG, "delete expireData!!!");
                String tableName = ((SingleEventDbHelper) dbHelper).getTableName(moduleId);
                // max is 15d
                long maxValidDataDealyTime = 15 * 24 * 3600 * 1000L;
                long now = System.currentTimeMillis();
                long validTime = now - maxValidDataDealyTime;

                String[] columns = {"event_id"};

                String whereClause = "event_time <= ? and te <> 1";
                String[] whereArgs = new String[]{String.valueOf(validTime)};
                // Event ids are read with the same where clause before deleting, since they cannot
                // be read back after the delete.
                cursor = database.query(tableName, columns, whereClause, whereArgs,
                        null, null, null);

                validEventIds = extractEventIds(cursor);

                int delCount = database.delete(tableName,
                        "event_time <= ? and te <> 1",
                        new String[]{String.valueOf(validTime)});
                if (delCount > 0) {
                    curCount -= delCount;
                    LogUtil.d(TAG, "delCount = " + delCount + ", curCount = " + curCount);
                } else {
                    // If nothing was deleted, the ids read earlier are discarded so they are not
                    // reported.
                    validEventIds = null;
                }
                // check again
                if (curCount >= moduleConfig.getLimitConfig().getMaxCount()) {
                    LogUtil.i(TAG, "table " + moduleId + " is full! delete more!!!");
                    // Deletes down to the maximum, plus a margin of 10% of the maximum capped at
                    // 100 rows. With max 1000 and 1050 rows that is 50 + 100 = 150 rows; with max
                    // 500 and 520 rows it is 20 + 50 = 70.
                    int manualDeleteCount = curCount - moduleConfig.getLimitConfig()
                            .getMaxCount() + Math.min((int) (moduleConfig.getLimitConfig()
                            .getMaxCount() * 0.1f), 100);
                    StringBuilder sb = new StringBuilder();
                    sb.append("_id in (select _id from ").append(tableName).append(" order by _id limit ").append(manualDeleteCount).append(")");
                    String deleteWhereClause = sb.toString();
                    // The first cursor is closed before the variable is reused, because the
                    // finally block closes only the cursor it holds at the end.
                    IoUtil.closeQuietly(cursor);
                    cursor = database.query(tableName, columns, deleteWhereClause, null,
                            null, null, null);

                    String[] manualDeleteEventIds = null;
                    manualDeleteEventIds = extractEventIds(cursor);

                    delCount = database.delete(tableName, deleteWhereClause, null);
                    if (delCount > 0) {
                        validEventIds = ArrayUtil.concat(validEventIds, manualDeleteEventIds);
                        curCount -= delCount;
                        LogUtil.d(TAG, "delCount = " + delCount + ", curCount = " + curCount);
                    }
                }
                // The cached count comes from the arithmetic above, while the delayed count is
                // re-queried from the database.
                this.counts.put(moduleId, curCount);
                this.delayedCounts.put(moduleId, queryDelayedCount(database,
                        moduleId));
            }
            // upload quality event
            QualityReporter.getInstance().reportEvents(moduleId, 0, validEventIds);
        } catch (Exception e) {
            // Exceptions from the queries, deletes or reporting are logged and swallowed, so
            // callers get no exception from trimming.
            LogUtil.e(TAG, "maybeDeleteExpireData error " + e.getMessage());
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }
}
