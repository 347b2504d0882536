/*
 * Stores file-event records in WCDB, one table per module, and drives their upload and trimming.
 * insertEntity writes a new row and onEntityInserted then reports the result. After that it either
 * trims the module's table or checks whether enough rows wait to start an upload. queryTraces
 * reads back rows that are not deleted and whose delay has passed, newest first.
 * maybeDeleteExpiredData works under the shared lock and keeps the per-module counters in
 * moduleCounts and moduleIds in step with the rows it deletes.
 */
package com.vivo.vcodeimpl.db.wcdb.file;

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
import com.vivo.vcodeimpl.db.file.FileDbEntity;
import com.vivo.vcodeimpl.db.interf.DbOperator;
import com.vivo.vcodeimpl.db.wcdb.base.BaseDbHelper;
import com.vivo.vcodeimpl.db.wcdb.base.BaseTraceDao;
import com.vivo.vcodeimpl.event.quality.QualityReporter;
import com.vivo.vcodeimpl.support.ArrayUtil;
import com.vivo.vcodeimpl.support.JsonMapUtil;
import com.vivo.vcodeimpl.upload.UploadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文件事件数据库dao实现
 */
public class FileDbDao extends BaseTraceDao<FileDbEntity> implements DbOperator<FileDbEntity> {
    /**
     * Changes only the file_retry column of the row whose file_id matches. It returns the number
     * of rows changed, which is 0 when no row has that file_id.
     */
    @Override
    public int insertEntityDispatch(@NonNull SQLiteDatabase database, @NonNull String tableName, @NonNull FileDbEntity fileDbEntity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("file_retry", Integer.valueOf(fileDbEntity.getRetryTimes()));
        return database.update(tableName, contentValues, "file_id = ? ", new String[]{fileDbEntity.getFileId()});
    }

    public static FileDbDao getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public int insertEntity(@NonNull SQLiteDatabase database, @NonNull String tableName, @NonNull FileDbEntity fileDbEntity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("event_id", fileDbEntity.getEventId());
        contentValues.put("start_time", Long.valueOf(fileDbEntity.getEventTime()));
        contentValues.put("file_id", fileDbEntity.getFileId());
        contentValues.put("file_retry", Integer.valueOf(fileDbEntity.getRetryTimes()));
        contentValues.put("url", fileDbEntity.getUrl());
        contentValues.put("delay_time", Long.valueOf(fileDbEntity.getDelayTime()));
        contentValues.put("rid", fileDbEntity.getRid());
        Map<String, String> params = fileDbEntity.getParams();
        // A null or empty map is stored as an empty string rather than as a JSON object.
        if (params == null || params.isEmpty()) {
            contentValues.put("params", "");
        } else {
            contentValues.put("params", JsonMapUtil.mapToJsonObject(fileDbEntity.getParams()).toString());
        }
        // New rows start with deleted set to 0, which is the value queryTraces selects on.
        contentValues.put("deleted", (Integer) 0);
        // The row id is cast to int, and onEntityInserted treats only a positive value as success.
        // A failed insert, such as a duplicate of the UNIQUE file_id, gives -1.
        return (int) database.insert(tableName, null, contentValues);
    }

    /**
     * Each call builds a new helper. getDbHelper below goes through here too.
     */
    public FileDbHelper createDbHelper() {
        return new FileDbHelper();
    }

    @Override
    public void onEntityInserted(@NonNull SQLiteDatabase database, @NonNull FileDbEntity fileDbEntity, int result) {
        if (result > 0) {
            PCConnUtil.eventReport(fileDbEntity.getRid(), 1, null);
            // When the device is not on Wi-Fi, the switch is off, an upload is running, or the
            // core is not ready or not enabled, no upload is considered and only trimming runs.
            if (!NetworkUtils.isWifi() || !ConfigSwitch.isEnabled() || CoreStatus.getInstance().isUploading() || !CoreStatus.getInstance().isReady() || !CoreStatus.getInstance().isEnabled()) {
                maybeDeleteExpiredData(database, fileDbEntity);
                return;
            }
            ModuleConfig moduleConfig = ConfigManager.getInstance().getModuleConfig(fileDbEntity.getModuleId());
            // A missing module config returns without trimming. maybeDeleteExpiredData would also
            // stop at once on a null config.
            if (moduleConfig == null) {
                return;
            }
            ModuleConfig.EventConfig eventConfig = moduleConfig.getEventConfig(fileDbEntity.getEventId());
            // Only events that have a config and a maxRetry of 0 or less reach the upload
            // threshold check. Unknown events and events that allow retries only trim.
            if (eventConfig == null) {
                maybeDeleteExpiredData(database, fileDbEntity);
            } else if (eventConfig.getMaxRetry() > 0) {
                maybeDeleteExpiredData(database, fileDbEntity);
            } else {
                checkUploadThreshold(fileDbEntity.getModuleId());
            }
        } else {
            // The failure goes to both PCConnUtil, with code 4, and QualityReporter, with code 3.
            LogUtil.e(TAG, "insert file error!!!");
            PCConnUtil.eventReport(fileDbEntity.getRid(), 4, "insert error");
            QualityReporter.getInstance().report(fileDbEntity.getModuleId(), 3, fileDbEntity.getEventId());
        }
    }

    @Override
    public void handleBatchInsert(@NonNull SQLiteDatabase database, String tableName, int result, List<FileDbEntity> list) {
        // An empty list or a result of 0 or below reports code 4 for every entity. Otherwise every
        // entity gets code 1.
        if (result <= 0 || ArrayUtil.isEmpty(list)) {
            reportResult(list, 4, "insert error");
        } else {
            reportResult(list, 1, null);
        }
    }

    /**
     * The trace lifecycle callbacks are left empty for file events.
     */
    @Override
    public void onTraceCountChanged(int count) {
    }

    @Override
    public void onTraceError(@NonNull String moduleId, int code) {
    }

    @Override
    public void onTraceUploadDone(@NonNull String moduleId) {
    }

    @Override
    public void onUploadFail(String moduleId) {
    }

    public static class SingletonHolder {
        private static final FileDbDao INSTANCE = new FileDbDao();

        public static FileDbDao getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Does nothing until the module's cached count reaches the global maxCount. It first deletes
     * rows older than the fixed expiry window. If the table is still at or above the cap, it
     * deletes the oldest rows by _id. The event ids of deleted rows are then reported to
     * QualityReporter.
     */
    private void maybeDeleteExpiredData(SQLiteDatabase database, FileDbEntity fileDbEntity) {
        ModuleConfig moduleConfig = ConfigManager.getInstance().getModuleConfig(fileDbEntity.getModuleId());
        if (moduleConfig == null) {
            LogUtil.e(TAG, "may delete file data error, config is null");
            return;
        }
        Cursor cursor = null;
        try {
            String[] deletedEventIds;
            synchronized (this.lock) {
                int cachedCount = getCachedCount(fileDbEntity.getModuleId());
                if (cachedCount < moduleConfig.getGlobalConfig().getMaxCount()) {
                    return;
                }
                String moduleId = fileDbEntity.getModuleId();
                String tableName = ((FileDbHelper) this.dbHelper).getTableName(moduleId);
                // 删除 15 天前的数据
                long expireTime = System.currentTimeMillis() - 1296000000L;
                // The event ids are read before the delete, because the rows are gone afterwards.
                cursor = database.query(tableName, new String[]{"event_id"}, "start_time <= ?", new String[]{String.valueOf(expireTime)}, null, null, null);
                deletedEventIds = loadEventIds(cursor);
                int delete = database.delete(tableName, "start_time <= ?", new String[]{String.valueOf(expireTime)});
                if (delete > 0) {
                    cachedCount -= delete;
                    LogUtil.d(TAG, "del expire count = " + delete + ", curCount = " + cachedCount);
                } else {
                    // When the delete removed nothing, the ids read by the query are discarded.
                    deletedEventIds = null;
                }
                if (cachedCount >= moduleConfig.getGlobalConfig().getMaxCount()) {
                    // 仍超出上限时按 _id 删除最早的数据，直到剩下上限的 90%
                    String selection = "_id in (select _id from " + tableName + " order by _id limit " + (cachedCount - moduleConfig.getGlobalConfig().getMaxCount() + (int) (moduleConfig.getGlobalConfig().getMaxCount() * 0.1)) + ")";
                    // The first cursor is closed before the variable is reused, so only the second
                    // one is left for the finally block.
                    IoUtil.closeQuietly(cursor);
                    cursor = database.query(tableName, new String[]{"event_id"}, selection, null, null, null, null);
                    String[] overflowEventIds = loadEventIds(cursor);
                    int delete2 = database.delete(tableName, selection, null);
                    if (delete2 > 0) {
                        // deletedEventIds may still be null at this point, if the expiry pass
                        // deleted nothing.
                        deletedEventIds = ArrayUtil.concat(deletedEventIds, overflowEventIds);
                        cachedCount -= delete2;
                        LogUtil.d(TAG, "delCount = " + delete2 + ", curCount = " + cachedCount);
                    }
                }
                // The adjusted count and a fresh pending count are stored while still under the
                // lock. Reporting happens after the lock is released.
                this.moduleCounts.put(moduleId, cachedCount);
                this.moduleIds.put(moduleId, queryPendingCount(database, moduleId));
            }
            QualityReporter.getInstance().reportEvents(fileDbEntity.getModuleId(), 0, deletedEventIds);
        } catch (Exception e) {
            LogUtil.e(TAG, "maybeDeleteExpireData error " + e.getMessage());
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }

    /**
     * The array is sized to the cursor's row count, and rows with an empty event_id are skipped.
     * Any skipped rows leave null slots at the end: three rows with one empty id give [a, b,
     * null].
     */
    private String[] loadEventIds(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String[] eventIds = new String[cursor.getCount()];
        int index = 0;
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
    public List<FileDbEntity> queryTraces(@NonNull SQLiteDatabase database, @NonNull String tableName, @NonNull String moduleId) {
        ArrayList<FileDbEntity> arrayList = null;
        Cursor cursor = null;
        try {
            ModuleConfig moduleConfig = ConfigManager.getInstance().getModuleConfig(moduleId);
            String[] selectionArgs = {String.valueOf(0), String.valueOf(System.currentTimeMillis())};
            // Selects rows with deleted = 0 whose age, abs(now - start_time), is at least their
            // delay_time. The row limit is the module's upload threshold when a config exists and
            // the threshold is 100 or more, and 100 otherwise. A threshold of 50 gives 100, and
            // 300 gives 300.
            cursor = database.query(tableName, null, "deleted =? and abs ( ? - start_time ) >= delay_time", selectionArgs, null, null, "start_time desc", String.valueOf(moduleConfig != null && 100 <= moduleConfig.getGlobalConfig().getUploadThreshold() ? moduleConfig.getGlobalConfig().getUploadThreshold() : 100));
            // When no rows match the method returns null, not an empty list. Exceptions are not
            // caught here; the finally block only closes the cursor.
            if (cursor != null && cursor.moveToFirst()) {
                LogUtil.d(TAG, "query FileDbEntity, cursor.count = " + cursor.getCount());
                arrayList = new ArrayList<>();
                do {
                    FileDbEntity fileDbEntity = new FileDbEntity();
                    fileDbEntity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
                    fileDbEntity.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    fileDbEntity.setModuleId(moduleId);
                    fileDbEntity.setEventId(cursor.getString(cursor.getColumnIndex("event_id")));
                    fileDbEntity.setEventTime(cursor.getLong(cursor.getColumnIndex("start_time")));
                    fileDbEntity.setRetryTimes(cursor.getInt(cursor.getColumnIndex("file_retry")));
                    fileDbEntity.setFileId(cursor.getString(cursor.getColumnIndex("file_id")));
                    fileDbEntity.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                    // delay_time is written as a long but read back with getInt.
                    fileDbEntity.setDelayTime(cursor.getInt(cursor.getColumnIndex("delay_time")));
                    fileDbEntity.setParams(JsonMapUtil.parseJsonToMap(cursor.getString(cursor.getColumnIndex("params"))));
                    arrayList.add(fileDbEntity);
                } while (cursor.moveToNext());
            }
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        return arrayList;
    }

    @Override
    public void setUploadState(String moduleId, boolean force) {
        UploadManager.getInstance().requestUpload(moduleId, force);
    }

    public void checkUploadThreshold(String moduleId) {
        ModuleConfig moduleConfig = ConfigManager.getInstance().getModuleConfig(moduleId);
        if (moduleConfig == null) {
            LogUtil.e(TAG, "may upload file data error, config is null");
            return;
        }
        int cachedCount = getCachedCount(moduleId);
        // Asks for a non-forced upload once the cached rows minus the pending ones reach the
        // threshold. For example, 120 cached with 30 pending against a threshold of 80 gives 90 ≥
        // 80, so an upload is requested.
        if (cachedCount - getPendingCount(moduleId) >= moduleConfig.getGlobalConfig().getUploadThreshold()) {
            LogUtil.d(TAG, "trigger upload data");
            UploadManager.getInstance().requestUpload(moduleId, false);
        }
    }

    @Override
    public BaseDbHelper getDbHelper() {
        return createDbHelper();
    }
}
