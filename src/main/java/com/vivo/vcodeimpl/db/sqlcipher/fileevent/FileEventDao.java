/*
 * Reads and writes file-event rows in the per-module tables named by FileDBHelper, and reacts to
 * each insert. After a successful insert, onInserted reports the rid and then either calls
 * maybeUploadFileData to start an upload once enough rows wait, or calls maybeDeleteExpireData to
 * prune a module that holds too many rows. A failed insert is reported instead. query returns the
 * next rows that are due for upload, and update writes only the retry count. Pruning runs under
 * the inherited lock and refreshes the inherited counts and caches maps, and one shared instance
 * is reached through getInstance.
 */
package com.vivo.vcodeimpl.db.sqlcipher.fileevent;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.vcodecommon.PCConnUtil;
import com.vivo.vcodecommon.io.IoUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodecommon.net.NetworkUtils;
import com.vivo.vcodeimpl.config.ConfigManager;
import com.vivo.vcodeimpl.config.ModuleConfig;
import com.vivo.vcodeimpl.config.ConfigSwitch;
import com.vivo.vcodeimpl.core.CoreStatus;
import com.vivo.vcodeimpl.db.file.FileDbEntity;
import com.vivo.vcodeimpl.db.interf.DbOperator;
import com.vivo.vcodeimpl.db.sqlcipher.base.BaseDao;
import com.vivo.vcodeimpl.event.quality.QualityReporter;
import com.vivo.vcodeimpl.support.ArrayUtil;
import com.vivo.vcodeimpl.support.JsonMapUtil;
import com.vivo.vcodeimpl.upload.UploadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class FileEventDao extends BaseDao implements DbOperator<FileDbEntity> {
    /**
     * Holder idiom: the JVM creates INSTANCE when InstanceHolder is first initialized, so the
     * single FileEventDao is built lazily and only once.
     */
    public static class InstanceHolder {
        private static final FileEventDao INSTANCE = new FileEventDao();

        public static FileEventDao getInstance() {
            return INSTANCE;
        }
    }

    public static FileEventDao getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public FileDBHelper newDbHelper() {
        return new FileDBHelper();
    }

    @Override
    public void onModuleUpdated(String moduleId) {

    }

    @Override
    public void triggerUpload(String moduleId, boolean force) {
        // Passes force through unchanged, unlike maybeUploadFileData, which always uploads with
        // force false.
        UploadManager.getInstance().upload(moduleId, force);
    }

    @Override
    public void onInserted(@NonNull SQLiteDatabase db, @NonNull FileDbEntity data, int rowId) {
        // A row id above zero means the insert worked; SQLiteDatabase.insert returns -1 on error,
        // which leads to the failure branch.
        if (rowId > 0) {
            PCConnUtil.eventReport(data.getRid(), 1, null);
            // An upload is only considered on Wi-Fi with the switch on, the core initialized and
            // not restricted, and upload enabled. Otherwise the new row only leads to pruning.
            if (NetworkUtils.isWifi() && ConfigSwitch.isEnabled() && !CoreStatus.getInstance().isRestricted()
                    && CoreStatus.getInstance().isInitialized() && CoreStatus.getInstance().isUploadEnabled()) {
                ModuleConfig moduleConfig = ConfigManager.getInstance().getModuleConfig(data.getModuleId());
                // With no module config it returns without pruning or uploading.
                if (moduleConfig == null) {
                    return;
                }
                ModuleConfig.EventConfig eventConfig = moduleConfig.getEventConfig(data.getEventId());
                // An event with no event config, or one whose upload type is above 0, only leads
                // to pruning and never to the batch upload check.
                if (eventConfig == null) {
                    maybeDeleteExpireData(db, data);
                    return;
                }
                if (eventConfig.getUploadType() > 0) {
                    maybeDeleteExpireData(db, data);
                    return;
                }
                maybeUploadFileData(data.getModuleId());
            } else {
                maybeDeleteExpireData(db, data);
            }
        } else {
            LogUtil.e(TAG, "insert file error!!!");
            PCConnUtil.eventReport(data.getRid(), 4, "insert error");
            QualityReporter.getInstance().report(data.getModuleId(), 3, data.getEventId());
        }
    }

    @Override
    public void onBatchInserted(@NonNull SQLiteDatabase db, String table, int rowId, List batches) {
        // Code 1 is reported only when the row id is positive and the list is non-empty. An empty
        // batch list takes the else branch even with a positive row id.
        if (rowId > 0 && !ArrayUtil.isEmpty(batches)) {
            reportBatch(batches, 1, null);
        } else {
            reportBatch(batches, 4, "insert error");
        }
    }

    @Override
    public void onResult(int result) {

    }

    @Override
    public void onModuleResult(@NonNull String moduleId, int result) {

    }

    @Override
    public void onFileDeleted(@NonNull String fileId) {

    }

    /**
     * Uploads only when the rows not already uploading reach the module's batch size. Example:
     * with batch size 20, 40 stored and 15 uploading give 25, so an upload starts, but 30 stored
     * give 15 and it returns.
     */
    public void maybeUploadFileData(String moduleId) {
        ModuleConfig moduleConfig = ConfigManager.getInstance().getModuleConfig(moduleId);
        if (moduleConfig == null) {
            LogUtil.e(TAG, "may upload file data error, config is null");
            return;
        }
        int curCount = getDataCount(moduleId);
        if (curCount - getUploadingCount(moduleId) < moduleConfig.getBaseConfig().getUploadBatchSize()) {
            return;
        }
        LogUtil.d(TAG, "trigger upload data");
        UploadManager.getInstance().upload(moduleId, false);
    }

    /**
     * Prunes only when the module holds at least getMaxDbCount rows. It first deletes rows older
     * than the expiry window, then, if the count is still at or above the limit, deletes the
     * oldest rows by _id. Deleted event ids are reported after the lock is released. Any exception
     * is logged and swallowed, which skips that report.
     */
    private void maybeDeleteExpireData(SQLiteDatabase db, FileDbEntity fileEntity) {
        ModuleConfig moduleConfig = ConfigManager.getInstance().getModuleConfig(fileEntity.getModuleId());
        if (moduleConfig == null) {
            LogUtil.e(TAG, "may delete file data error, config is null");
            return;
        }

        Cursor cursorExpiredDeleteData = null;
        Cursor cursorLimitedDeleteData = null;
        try {
            String[] deletedEventIds;
            // The count check, both deletes and the counts and caches refresh share one lock, so
            // the stored count matches the table.
            synchronized (lock) {
                int curCount = getDataCount(fileEntity.getModuleId());
                // Below the limit it returns from inside the lock; finally still runs, with both
                // cursors null.
                if (curCount < moduleConfig.getBaseConfig().getMaxDbCount()) {
                    return;
                }

                String moduleId = fileEntity.getModuleId();
                String tableName = dbHelper.getTableName(moduleId);
                // 15 天前
                long expiredTime = System.currentTimeMillis() - 1296000000L;
                String selection = "start_time <= ?";
                String[] selectionArgs = new String[]{String.valueOf(expiredTime)};
                // 删除超过 15 天的数据
                cursorExpiredDeleteData = db.query(tableName, new String[]{"event_id"},
                        selection, selectionArgs, null, null, null);
                // 获取删除的事件id
                deletedEventIds = getEventIds(cursorExpiredDeleteData);
                // The ids are read before this delete because the rows are gone afterwards. Both
                // calls use the same selection, so they cover the same rows.
                int expiredDelCount = db.delete(tableName, selection, selectionArgs);
                if (expiredDelCount > 0) {
                    curCount = curCount - expiredDelCount;
                    LogUtil.d(TAG, "del expire count = " + expiredDelCount + ", curCount = " + curCount);
                } else {
                    // When nothing expired, the id list is reset to null, so no ids come from this
                    // stage.
                    deletedEventIds = null;
                }
                // Example: a limit of 1000 with 1050 rows left after expiry gives 1050 - 1000 +
                // 100 = 150 of the oldest rows removed, which leaves 900, so the next few inserts
                // stay under the limit.
                if (curCount >= moduleConfig.getBaseConfig().getMaxDbCount()) {
                    // 仍超过上限时按 _id 删除最早的数据，并多删上限的 10%
                    int delCount = curCount - moduleConfig.getBaseConfig().getMaxDbCount()
                            + (int) (moduleConfig.getBaseConfig().getMaxDbCount() * 0.1);
                    String whereClause = "_id in (select _id from " + tableName + " order by _id limit " + delCount + ")";

                    // The first cursor is closed before the second query opens; finally closes
                    // both cursors again on every exit.
                    IoUtil.closeQuietly(cursorExpiredDeleteData);
                    // 获取删除的事件id
                    cursorLimitedDeleteData = db.query(tableName, new String[]{"event_id"},
                            whereClause, null, null, null, null);
                    String[] limitedEventIds = getEventIds(cursorLimitedDeleteData);
                    int delLimitCount = db.delete(tableName, whereClause, null);
                    if (delLimitCount > 0) {
                        // 合并两次删除的事件id
                        deletedEventIds = ArrayUtil.concat(deletedEventIds, limitedEventIds);
                        curCount -= delLimitCount;
                        LogUtil.d(TAG, "delCount = " + delLimitCount + ", curCount = " + curCount);
                    }
                }
                // Stores the reduced count and reloads the module's cache from the database after
                // the deletes.
                counts.put(moduleId, curCount);
                caches.put(moduleId, loadCache(db, moduleId));
            }
            QualityReporter.getInstance().reportDeleted(fileEntity.getModuleId(), 0, deletedEventIds);
        } catch (Exception e) {
            LogUtil.e(TAG, "maybeDeleteExpireData error " + e.getMessage());
        } finally {
            IoUtil.closeQuietly(cursorExpiredDeleteData);
            IoUtil.closeQuietly(cursorLimitedDeleteData);
        }
    }

    /**
     * Returns null for a null cursor. The array is sized to the row count, but rows with an empty
     * event_id are skipped, so trailing slots stay null. For example, three rows with one empty id
     * give two ids followed by one null.
     */
    private String[] getEventIds(Cursor cursorDeleteData) {
        if (cursorDeleteData == null) {
            return null;
        }
        String[] eventIds = new String[cursorDeleteData.getCount()];
        int eventIdIndex = 0;
        while (cursorDeleteData.moveToNext()) {
            if (cursorDeleteData.getColumnCount() > 0) {
                String eventId = cursorDeleteData.getString(
                        cursorDeleteData.getColumnIndex("event_id"));
                if (!TextUtils.isEmpty(eventId)) {
                    eventIds[eventIdIndex] = eventId;
                    eventIdIndex++;
                }
            }
        }
        return eventIds;
    }

    @Override
    public List<FileDbEntity> query(@NonNull SQLiteDatabase db, @NonNull String tableName, @NonNull String moduleId) {
        // Stays null when no row matches, so callers get null rather than an empty list.
        List<FileDbEntity> updateItems = null;
        Cursor cursor = null;
        try {
            ModuleConfig moduleConfig = ConfigManager.getInstance().getModuleConfig(moduleId);
            // The limit is at least 100 and rises to the upload batch size when that is larger: a
            // batch size of 50 gives 100, and 300 gives 300.
            int max = 100;
            if (moduleConfig != null && max <= moduleConfig.getBaseConfig().getUploadBatchSize()) {
                max = moduleConfig.getBaseConfig().getUploadBatchSize();
            }
            // Picks rows not marked deleted whose distance from now has reached delay_time, newest
            // first. A row with delay_time 0 always qualifies, while a row stored 1000 ms ago with
            // delay_time 5000 is skipped.
            cursor = db.query(tableName, null, "deleted =? and abs ( ? - start_time ) >= delay_time",
                    new String[]{String.valueOf(0), String.valueOf(System.currentTimeMillis())},
                    null, null, "start_time desc",
                    String.valueOf(max));

            if (cursor != null && cursor.moveToFirst()) {
                LogUtil.d(TAG, "query FileDbEntity, cursor.count = " + cursor.getCount());

                updateItems = new ArrayList<FileDbEntity>();
                do {
                    FileDbEntity fileEntity = new FileDbEntity();
                    fileEntity.setId(cursor.getInt(cursor.getColumnIndex(
                            "_id")));
                    // The module id is taken from the argument, because the columns read here
                    // include no module id.
                    fileEntity.setModuleId(moduleId);
                    fileEntity.setRid(cursor.getString(cursor.getColumnIndex(
                            "rid")));
                    fileEntity.setEventId(cursor.getString(cursor.getColumnIndex(
                            "event_id")));
                    fileEntity.setEventTime(cursor.getLong(cursor.getColumnIndex(
                            "start_time")));
                    fileEntity.setRetryTimes(cursor.getInt(cursor.getColumnIndex(
                            "file_retry")));
                    fileEntity.setFileId(cursor.getString(cursor.getColumnIndex(
                            "file_id")));
                    fileEntity.setUrl(cursor.getString(cursor.getColumnIndex(
                            "url")));
                    fileEntity.setDelayTime(cursor.getInt(cursor.getColumnIndex(
                            "delay_time")));
                    Map<String, String> params = JsonMapUtil.parseJsonToMap(cursor.getString(cursor.getColumnIndex("params")));
                    fileEntity.setParams(params);
                    updateItems.add(fileEntity);
                } while (cursor.moveToNext());
            }
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        return updateItems;
    }

    @Override
    public int update(@NonNull SQLiteDatabase db, @NonNull String tableName, @NonNull FileDbEntity data) {
        // Only file_retry is written, matched by file_id. Because file_id is UNIQUE, at most one
        // row changes, and the returned value is the number of affected rows.
        ContentValues values = new ContentValues();
        values.put("file_retry", data.getRetryTimes());
        return db.update(tableName, values, "file_id = ? ", new String[]{data.getFileId()});
    }

    @Override
    public int insert(@NonNull SQLiteDatabase db, @NonNull String tableName, @NonNull FileDbEntity data) {
        // Params are stored as a JSON string, or as an empty string when the map is null or empty.
        // Every new row starts with deleted 0, so query can pick it up.
        ContentValues values = new ContentValues();
        values.put("event_id", data.getEventId());
        values.put("start_time", data.getEventTime());
        values.put("file_id", data.getFileId());
        values.put("file_retry", data.getRetryTimes());
        values.put("url", data.getUrl());
        values.put("delay_time", Long.valueOf(data.getDelayTime()));
        values.put("rid", data.getRid());
        Map<String, String> params = data.getParams();
        if (params != null && !params.isEmpty()) {
            values.put("params", JsonMapUtil.mapToJsonObject(data.getParams()).toString());
        } else {
            values.put("params", "");
        }
        values.put("deleted", 0);
        // The long row id, or -1 on error, is narrowed to int for onInserted to check.
        return (int) db.insert(tableName, null, values);
    }
}
