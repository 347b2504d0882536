/*
 * Stores file-upload events in per-module SQLite tables and reacts to insert results. insert
 * writes a row; onInsertResult then reports the outcome and, depending on network, app and config
 * state, either checks for upload through maybeUploadData or trims the table through
 * maybeDeleteExpiredData. Both paths read the inherited cached counts, and trimming rewrites
 * counts and flags while holding the shared lock. queryEvents reads back the rows that are ready
 * to send.
 */
package com.vivo.vcodeimpl.db.sqlite.file;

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
import com.vivo.vcodeimpl.db.file.FileDbEntity;
import com.vivo.vcodeimpl.db.interf.DbOperator;
import com.vivo.vcodeimpl.db.helper.BaseDbDao;
import com.vivo.vcodeimpl.db.helper.DbHelperBase;
import com.vivo.vcodeimpl.event.quality.QualityReporter;
import com.vivo.vcodeimpl.support.ArrayUtil;
import com.vivo.vcodeimpl.support.JsonMapUtil;
import com.vivo.vcodeimpl.upload.UploadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <br/>Description: For Mutiple tables: file_event_Click ...
 */

public class FileEventDao extends BaseDbDao implements DbOperator<FileDbEntity> {

    /**
     * These callbacks do nothing for file events, and neither does resetCount.
     */
    @Override
    public void onBatchSizeChanged(int batchSize) {

    }

    @Override
    public void onUploadSingleFail(String moduleId) {
    }

    @Override
    public void onUploadResult(@NonNull String moduleId, int result) {

    }

    /**
     * The moduleId argument is used as the table name itself. Rows match on file_id, and the
     * result is the number of rows changed, 0 when none matched.
     */
    @Override
    public int updateRetryTimes(@NonNull SQLiteDatabase writableDatabase, @NonNull String moduleId, @NonNull FileDbEntity event) {
        ContentValues values = new ContentValues();
        values.put("file_retry", event.getRetryTimes());

        return writableDatabase.update(moduleId, values, "file_id = ? ", new String[]{event.getFileId()});
    }

    /**
     * Returns the new row id cast to int, or -1 when SQLite rejects the row, for instance a
     * repeated file_id under the UNIQUE constraint. onInsertResult treats any value not above 0 as
     * failure.
     */
    @Override
    public int insert(@NonNull SQLiteDatabase database, @NonNull String tableName, @NonNull FileDbEntity event) {
        ContentValues values = new ContentValues();
        values.put("event_id", event.getEventId());
        values.put("start_time", event.getEventTime());
        values.put("file_id", event.getFileId());
        values.put("file_retry", event.getRetryTimes());
        values.put("url", event.getUrl());
        values.put("delay_time", event.getDelayTime());
        values.put("rid", event.getRid());
        Map<String, String> params = event.getParams();
        if (params != null && !params.isEmpty()) {
            values.put("params", JsonMapUtil.mapToJson(event.getParams()).toString());
        } else {
            values.put("params", "");
        }
        // New rows start with deleted set to 0, so queryEvents can pick them up.
        values.put("deleted", 0);
        return (int) database.insert(tableName, null, values);
    }

    /**
     * Each call builds a new helper; getDbHelper goes through here too.
     */
    public FileDbHelper createHelper() {
        return new FileDbHelper();
    }

    /**
     * 文件日志中的插入结果于其他不同，具体在 onInsertResult 中
     * @param database database
     * @param event fileEvent
     * @param result insertReuslt
     */
    @Override
    public void onInsertResult(@NonNull SQLiteDatabase database, @NonNull FileDbEntity event, int result) {
        if (result > 0) {
            PCConnUtil.eventReport(event.getRid(), 1, null);
            if (NetworkUtils.isWifi() && ConfigSwitch.isEnabled() && !CoreStatus.getInstance().isUploading()
                    && CoreStatus.getInstance().isAppForeground() && CoreStatus.getInstance().isNetworkReady()) {
                ModuleConfig moduleConfig = ConfigManager.getInstance().getModuleConfig(event.getModuleId());
                if (moduleConfig == null) {
                    return;
                }
                final ModuleConfig.EventConfig eventConfig = moduleConfig.getEventConfig(event.getEventId());
                if (eventConfig == null) {
                    maybeDeleteExpiredData(database, event);
                    return;
                }
                final int eventMinCount = eventConfig.getMinCount();
                if (eventMinCount > 0) {
                    maybeDeleteExpiredData(database, event);
                    return;
                }
                maybeUploadData(event.getModuleId());

            } else {
                maybeDeleteExpiredData(database, event);
            }
        } else {
            LogUtil.e(TAG, "insert file error!!!");
            PCConnUtil.eventReport(event.getRid(), 4, "insert error");
            QualityReporter.getInstance().report(event.getModuleId(), 3, event.getEventId());
        }
    }

    @Override
    public void onBatchInserted(@NonNull SQLiteDatabase database, String moduleId, int result, List events) {
        if (result > 0 && !ArrayUtil.isEmpty(events)) {
            notifyResult(events, 1, null);
        } else {
            notifyResult(events, 4, "insert error");
        }
    }

    /**
     * Trims only once the cached count reaches the strategy max count. Reading the count, deleting
     * and writing the count back all happen under lock, so concurrent callers see a consistent
     * count.
     */
    private void maybeDeleteExpiredData(SQLiteDatabase db, FileDbEntity event) {
        ModuleConfig moduleConfig = ConfigManager.getInstance().getModuleConfig(event.getModuleId());
        if (moduleConfig == null) {
            LogUtil.e(TAG, "may delete file data error, config is null");
            return;
        }
        Cursor cursor = null;
        try {
            String[] removeIds;
            // 整过过程加锁，否则计数可能有误
            synchronized (lock) {
                int currentCount = getCachedCount(event.getModuleId());
                if (currentCount < moduleConfig.getStrategy().getMaxCount()) {
                    return;
                }
                String moduleId = event.getModuleId();
                String tableName = ((FileDbHelper) dbHelper).getTableName(moduleId);
                String[] removeIds1;
                // 15 天前的日志视为过期
                long expireTime = System.currentTimeMillis() - 1296000000L;
                cursor = db.query(tableName, new String[] {"event_id"},
                        "start_time <= ?",
                        new String[] {String.valueOf(expireTime)},
                        null, null, null);
                removeIds1 = readEventIds(cursor);
                //删除因为时间过期的日志
                int delCount = db.delete(tableName, "start_time <= ?",
                        new String[]{String.valueOf(expireTime)});
                if (delCount > 0) {
                    currentCount -= delCount;
                    removeIds = removeIds1;
                    LogUtil.d(TAG, "del expire count = " + delCount + ", curCount = " + currentCount);
                } else {
                    removeIds = null;
                }
                // still bigger than max count
                if (currentCount >= moduleConfig.getStrategy().getMaxCount()) {
                    int maxCount = moduleConfig.getStrategy().getMaxCount();
                    //删除日志，按照超出最大日志数额删除 最大数额*0.1
                    String condition = "_id in (select _id from " + tableName + " order by _id limit "
                            + (currentCount - maxCount + (int) (maxCount * 0.1)) + ")";
                    // The first cursor is closed before the variable is reused; the finally block
                    // closes whichever cursor is current.
                    IoUtil.closeQuietly(cursor);
                    cursor = db.query(tableName, new String[] {"event_id"},
                            condition, null, null,
                            null, null);
                    removeIds1 = readEventIds(cursor);
                    delCount = db.delete(tableName, condition, null);
                    if (delCount > 0) {
                        removeIds = ArrayUtil.merge(removeIds, removeIds1);
                        currentCount -= delCount;
                        LogUtil.d(TAG, "delCount = " + delCount + ", curCount = " + currentCount);
                    }

                }
                // Writes the count back after the deletes and refreshes the module's flag, both
                // while still holding lock.
                counts.put(moduleId, currentCount);
                flags.put(moduleId, queryFlag(db, moduleId));
            }

            // Runs outside the lock. removeIds stays null when no row expired and no overflow
            // delete happened.
            QualityReporter.getInstance().reportDeleted(event.getModuleId(), 0, removeIds);
        } catch (Exception e) {
            LogUtil.e(TAG, "maybeDeleteExpireData error " + e.getMessage());
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }
    /**
     * The array is sized to the cursor's row count, but empty ids are skipped, so it can end with
     * null slots; a null cursor yields null.
     */
    private String[] readEventIds(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        final String[] ids = new String[cursor.getCount()];
        int i = 0;
        while (cursor.moveToNext()) {
            if (cursor.getColumnCount() > 0) {
                final String id = cursor.getString(cursor.getColumnIndex("event_id"));
                if (!TextUtils.isEmpty(id)) {
                    ids[i++] = id;
                }
            }

        }
        return ids;
    }

    /**
     * Picks rows not marked deleted whose delay has passed, abs(now − start_time) ≥ delay_time,
     * newest first. The limit is the module's batch count when a config exists and that count is
     * at least 100, otherwise 100: a batch count of 50 gives 100, and 300 gives 300. Returns null
     * rather than an empty list when no row matches.
     */
    @Override
    public List<FileDbEntity> queryEvents(@NonNull SQLiteDatabase db, @NonNull String tableName, @NonNull String moduleId) {
        List<FileDbEntity> events = null;
        Cursor cursor = null;
        try {
            final ModuleConfig config = ConfigManager.getInstance().getModuleConfig(moduleId);
            // 获取发送的 文件日志
            cursor = db.query(tableName, null, "deleted =? and abs ( ? - start_time ) >= delay_time",
                    new String[]{String.valueOf(0), String.valueOf(System.currentTimeMillis())}, null, null,
                    "start_time desc", String.valueOf(config != null && 100 <= config.getStrategy().getBatchCount()
                            ? config.getStrategy().getBatchCount() : 100));
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            LogUtil.d(TAG, "query FileDbEntity, cursor.count = " + cursor.getCount());
            events = new ArrayList<>();
            do {
                FileDbEntity event = new FileDbEntity();
                event.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                event.setModuleId(moduleId);
                event.setRid(cursor.getString(cursor.getColumnIndex("rid")));
                event.setEventId(cursor.getString(cursor.getColumnIndex("event_id")));
                event.setEventTime(cursor.getLong(cursor.getColumnIndex("start_time")));
                event.setRetryTimes(cursor.getInt(cursor.getColumnIndex("file_retry")));
                event.setFileId(cursor.getString(cursor.getColumnIndex("file_id")));
                event.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                event.setDelayTime(cursor.getInt(cursor.getColumnIndex("delay_time")));
                // The empty string that insert stores for missing params is passed to
                // parseJsonToMap unchanged.
                event.setParams(JsonMapUtil.parseJsonToMap(cursor.getString(cursor.getColumnIndex("params"))));
                events.add(event);
            } while (cursor.moveToNext());
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        return events;
    }

    @Override
    public void setAutoUpload(String moduleId, boolean enable) {
        UploadManager.getInstance().setAutoUpload(moduleId, enable);
    }

    /**
     * Returns a newly built helper on each call rather than a stored one.
     */
    @Override
    public DbHelperBase getDbHelper() {
        return createHelper();
    }

    @Override
    public void resetCount(@NonNull String moduleId) {

    }

    public void maybeUploadData(String moduleId) {

        final ModuleConfig moduleConfig = ConfigManager.getInstance().getModuleConfig(moduleId);
        if (moduleConfig == null) {
            LogUtil.e(TAG, "may upload file data error, config is null");
            return;
        }
        // Pending rows are the cached count minus the uploaded count. When that reaches the batch
        // count, setAutoUpload is called with false for the module; for example, cached 120,
        // uploaded 20 and batch 100 give 100, which triggers it.
        int unUploadedCount = getCachedCount(moduleId) - getUploadedCount(moduleId);
        if (unUploadedCount >= moduleConfig.getStrategy().getBatchCount()) {
            LogUtil.d(TAG, "trigger upload data");
            UploadManager.getInstance().setAutoUpload(moduleId, false);
        }
    }

    public static FileEventDao getInstance() {
        return Holder.getInstance();
    }

    /**
     * Holder initialization runs once, so getInstance always returns the same DAO.
     */
    public static class Holder {
        private static final FileEventDao INSTANCE = new FileEventDao();

        public static FileEventDao getInstance() {
            return INSTANCE;
        }
    }
}
