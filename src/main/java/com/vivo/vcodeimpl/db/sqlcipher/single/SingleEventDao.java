/*
 * Stores single events in a per-module SQLCipher table and keeps that table within its configured
 * size. Insert results decide the next step: report a failure, prune expired rows when upload is
 * blocked or nothing inserted may upload now, or check whether enough unsent rows exist to trigger
 * an upload. queryEvents reads the newest rows whose network limit and delay allow sending now,
 * capped by the module's send count. Pruning runs under the inherited lock and writes the new row
 * count and state back to the inherited countMap and stateMap, which checkUploadTrigger reads
 * through getCachedCount.
 */
package com.vivo.vcodeimpl.db.sqlcipher.single;

import android.content.ContentValues;
import android.net.ConnectivityManager;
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
import com.vivo.vcodeimpl.db.interf.DbEntity;
import com.vivo.vcodeimpl.db.interf.DbOperator;
import com.vivo.vcodeimpl.db.single.SingleDbEntity;
import com.vivo.vcodeimpl.db.sqlcipher.base.BaseDao;
import com.vivo.vcodeimpl.db.sqlcipher.base.BaseDbHelper;
import com.vivo.vcodeimpl.event.quality.QualityReporter;
import com.vivo.vcodeimpl.upload.UploadManager;
import com.vivo.vcodeimpl.support.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Single shared DAO; the table helper, lock and cached counts it uses are inherited from BaseDao
 * rather than declared here.
 */
public class SingleEventDao extends BaseDao implements DbOperator<SingleDbEntity> {

    /**
     * Holder idiom: INSTANCE is built once, when this nested class is first initialized, which
     * happens on the first getInstance call.
     */
    public static class InstanceHolder {

        private static final SingleEventDao INSTANCE = new SingleEventDao();

        public static SingleEventDao getInstance() {
            return INSTANCE;
        }
    }

    public static SingleEventDao getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void onTableReset(@NonNull String module) {
        super.onTableReset(module);
    }

    @Override
    public void onDeleted(@NonNull String module, int count) {

    }

    /**
     * Forwards the upload state straight to UploadManager with the same flag.
     */
    @Override
    public void onUploadStateChanged(String moduleId, boolean isUploading) {
        UploadManager.getInstance().triggerUpload(moduleId, isUploading);
    }

    public int updateRecord(@NonNull SQLiteDatabase db, @NonNull String module, @NonNull SingleDbEntity element) {
        LogUtil.w(TAG, "update not impl!!");
        return 0;
    }

    // module is the table name here
    public int insertRecord(@NonNull SQLiteDatabase db, @NonNull String module, @NonNull SingleDbEntity element) {
        // Every new row starts with deleted = 0, which is the value queryEvents filters on, so
        // fresh rows are immediately eligible for sending.
        ContentValues values = new ContentValues();
        values.put("event_id", element.getEventId());
        values.put("event_time", Long.valueOf(element.getEventTime()));
        values.put("st", Long.valueOf(element.getStartTime()));
        values.put("size", Long.valueOf(element.getSize()));
        values.put("no", element.getNo());
        values.put("ms", element.getMs());
        values.put("event_json", element.getEventJson());
        values.put("net_limit", Integer.valueOf(element.getNetLimit()));
        values.put("rid", element.getRid());
        values.put("deleted", Integer.valueOf(0));
        values.put("versionInfo", element.getVersionInfo());
        values.put("delay_time", Long.valueOf(element.getDelayTime()));
        values.put("te", Integer.valueOf(element.getTimeExc()));
        // SQLiteDatabase.insert returns the new row id, or -1 on error, narrowed here to int;
        // onSingleInserted treats only values above 0 as success.
        return (int) db.insert(module, null, values);
    }

    @Override
    public int insertEntry(@NonNull SQLiteDatabase db, @NonNull String module, @NonNull DbEntity entity) {
        return insertRecord(db, module, (SingleDbEntity) entity);
    }

    /**
     * On success the event is reported with code 1. If any gate blocks upload (no network, switch
     * off, paused, not initialized, upload disabled), only pruning runs. Otherwise a missing
     * module config ends the method with no further step, and a missing event config or a policy
     * above 0 prunes instead of uploading. Only policy 0 reaches checkUploadTrigger, and that path
     * skips pruning.
     */
    public void onSingleInserted(@NonNull SQLiteDatabase db, @NonNull SingleDbEntity entity, int res) {
        if (res > 0) {
            PCConnUtil.eventReport(entity.getRid(), 1, null);
            if (!NetworkUtils.isAvailable() || !ConfigSwitch.isEnabled() || CoreStatus.getInstance().isUploadPaused()
                    || !CoreStatus.getInstance().isInitialized() || !CoreStatus.getInstance().isUploadEnabled()) {
                maybeDeleteExpiredData(db, entity.getModuleId());
            } else {
                ModuleConfig config = ConfigManager.getInstance().getModuleConfig(entity.getModuleId());
                if (config == null) {
                    return;
                }
                ModuleConfig.EventConfig eventConfig = config.getEventConfig(entity.getEventId());
                if (eventConfig == null) {
                    maybeDeleteExpiredData(db, entity.getModuleId());
                    return;
                }
                if (eventConfig.getUploadPolicy() > 0) {
                    maybeDeleteExpiredData(db, entity.getModuleId());
                    return;
                }
                checkUploadTrigger(entity.getModuleId());
            }
            return;
        }
        // Failure path: code 4 to PCConnUtil and quality code 3 for this one event id.
        PCConnUtil.eventReport(entity.getRid(), 4, "insert error");
        LogUtil.e(TAG, "insert single error!!!");
        QualityReporter.getInstance().reportEvent(entity.getModuleId(), 3, entity.getEventId());
    }

    @Override
    public void onUploadFail(String moduleId) {
        // Exceptions from opening the database are logged and swallowed, so an upload failure
        // never propagates out of this callback.
        try {
            SQLiteDatabase db = ((SqlcipherSingleDbHelper) dbHelper).getWritableDatabase();
            if (db == null) {
                LogUtil.w(TAG, "onUploadSingleFail get db null!");
                return;
            }
            maybeDeleteExpiredData(db, moduleId);
        } catch (Exception e) {
            LogUtil.e(TAG, "onUploadSingleFail get db error! " + e.getMessage());
        }
    }

    @Override
    public void onCountChanged(int delta) {

    }

    @Override
    public void onBatchInserted(@NonNull SQLiteDatabase db, String moduleId, int insertCount, List<SingleDbEntity> entities) {
        // A non-positive count or an empty list counts as a failed batch; each entity is reported
        // with code 4 and the quality report carries the list size.
        if (insertCount <= 0 || ArrayUtil.isEmpty(entities)) {
            LogUtil.e(TAG, "insert single error!!!");
            reportEvents(entities, 4, "insert error");
            QualityReporter.getInstance().reportCount(moduleId, 3, entities.size());
            return;
        }

        reportEvents(entities, 1, null);
        // Same upload gates as onSingleInserted, applied once for the whole batch.
        if (!NetworkUtils.isAvailable() || !ConfigSwitch.isEnabled() || CoreStatus.getInstance().isUploadPaused()
                || !CoreStatus.getInstance().isInitialized() || !CoreStatus.getInstance().isUploadEnabled()) {
            maybeDeleteExpiredData(db, moduleId);
        } else {
            ModuleConfig config = ConfigManager.getInstance().getModuleConfig(moduleId);
            if (config == null) {
                return;
            }
            // The batch triggers an upload check when at least one entity has upload policy 0;
            // otherwise it only prunes.
            if (!hasUploadableEvent(config, entities)) {
                maybeDeleteExpiredData(db, moduleId);
                return;
            }
            checkUploadTrigger(moduleId);
        }
    }

    /**
     * Returns true at the first entity whose event config has policy 0; entities with no event
     * config are skipped. For policies [missing, 2, 0] the third entity returns true; an empty
     * list returns false.
     */
    public boolean hasUploadableEvent(ModuleConfig config, List<SingleDbEntity> entities) {
        if (ArrayUtil.isEmpty(entities)) {
            return false;
        }
        for (SingleDbEntity entity : entities) {
            ModuleConfig.EventConfig eventConfig = config.getEventConfig(entity.getEventId());
            if (eventConfig == null) {
                continue;
            }
            if (eventConfig.getUploadPolicy() == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<SingleDbEntity> queryEvents(@NonNull SQLiteDatabase db, @NonNull String module, @NonNull String moduleId) {
        Cursor cursor = null;
        try {
            // Mobile maps to 0 and Wi-Fi to 1, so the net_limit filter below lets mobile send only
            // rows with limit 0, while Wi-Fi sends rows with limit 0 or 1.
            int netLevel = getNetworkLevel();
            if (netLevel == -1) {
                LogUtil.e(TAG, "cur network unavailable!, query return null!");
                return null;
            }
            ModuleConfig moduleConfig = ConfigManager.getInstance().getModuleConfig(moduleId);
            // The configured max send number only replaces 100 when it is at least 100, so 100
            // acts as a floor: a config of 50 yields 100, a config of 300 yields 300.
            int maxSendNum = 100;
            if (moduleConfig != null && maxSendNum <= moduleConfig.getCommonConfig().getMaxSendNum()) {
                maxSendNum = moduleConfig.getCommonConfig().getMaxSendNum();
            }

            // A row is due when the distance between now and event_time reaches delay_time; an
            // event 5000 ms old with delay 10000 is held back. Rows come newest first, at most
            // maxSendNum of them.
            cursor = db.query(module, null, "net_limit <= ? and deleted =? and abs ( ? - event_time ) >= delay_time",
                    new String[]{String.valueOf(netLevel), String.valueOf(0),
                            String.valueOf(System.currentTimeMillis())}, null,
                    null, "event_time desc", String.valueOf(maxSendNum));
            if (cursor != null && cursor.moveToFirst()) {
                LogUtil.d(TAG, "query singleEntity, cursor.count = " + cursor.getCount());
                List<SingleDbEntity> events = new ArrayList<>(cursor.getCount());
                do {
                    SingleDbEntity entity = new SingleDbEntity();
                    entity.setModuleId(moduleId);
                    entity.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    entity.setEventTime(cursor.getLong(cursor.getColumnIndex("event_time")));
                    entity.setSize(cursor.getLong(cursor.getColumnIndex("size")));
                    // the "st" column may be missing in older tables
                    int startTimeIndex = cursor.getColumnIndex("st");
                    if (startTimeIndex != -1) {
                        entity.setStartTime(cursor.getLong(startTimeIndex));
                    }
                    entity.setNo(cursor.getString(cursor.getColumnIndex("no")));
                    entity.setMs(cursor.getString(cursor.getColumnIndex("ms")));
                    entity.setEventJson(cursor.getString(cursor.getColumnIndex("event_json")));
                    entity.setEventId(cursor.getString(cursor.getColumnIndex("event_id")));
                    entity.setNetLimit(cursor.getInt(cursor.getColumnIndex("net_limit")));
                    entity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
                    entity.setVersionInfo(cursor.getString(cursor.getColumnIndex("versionInfo")));
                    // The te column is not read back, and start time is left at its default when
                    // the st column is absent.
                    entity.setDelayTime(cursor.getInt(cursor.getColumnIndex("delay_time")));
                    events.add(entity);
                } while (cursor.moveToNext());
                return events;
            }
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        // No matching rows yields null rather than an empty list, the same as the no-network case.
        return null;
    }

    private int getNetworkLevel() {
        int type = NetworkUtils.getNetWorkType();
        switch (type) {
            case ConnectivityManager.TYPE_MOBILE:
                return 0;
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            default:
                // Any other connection type returns -1, which queryEvents treats as no usable
                // network.
                return -1;
        }
    }

    /**
     * Does nothing until the cached row count reaches maxDbCount. It then removes rows older than
     * fifteen days that are not marked te = 1, and if the table is still at or above the limit, it
     * also removes the oldest rows by _id. The event ids of removed rows are collected and
     * reported after the lock is released.
     */
    private void maybeDeleteExpiredData(SQLiteDatabase db, String moduleId) {
        ModuleConfig config = ConfigManager.getInstance().getModuleConfig(moduleId);
        if (config == null) {
            LogUtil.e(TAG, "may delete single data error, config is null");
            return;
        }
        Cursor cursor = null;
        try {
            String[] deleteIds;
            synchronized (lock) {
                int oldCnt = getCachedCount(moduleId);
                if (oldCnt < config.getCommonConfig().getMaxDbCount()) {
                    return;
                }

                LogUtil.d(TAG, "delete expireData!!!");
                String table = ((SqlcipherSingleDbHelper) dbHelper).getTableName(moduleId);
                // events older than 15 days
                long deleteTime = System.currentTimeMillis() - 15 * 24 * 60 * 60 * 1000L;
                String selections = "event_time <= ? and te <> 1";
                String[] selectionArgs = new String[]{String.valueOf(deleteTime)};

                // Event ids are read with the same selection just before deleting, so the quality
                // report can name the rows that are removed.
                cursor = db.query(table, new String[]{"event_id"}, selections, selectionArgs, null, null, null);
                deleteIds = readEventIds(cursor);
                int delNum = db.delete(table, selections, selectionArgs);
                if (delNum <= 0) {
                    // When nothing was deleted, the ids read above are discarded so nothing is
                    // reported for this step.
                    deleteIds = null;
                } else {
                    oldCnt -= delNum;
                    LogUtil.d(TAG, "delCount = " + delNum + ", curCount = " + oldCnt);
                }

                if (oldCnt >= config.getCommonConfig().getMaxDbCount()) {
                    LogUtil.i(TAG, "table " + moduleId + " is full! delete more!!!");
                    // drop the oldest rows above the limit plus a margin of 10% (at most 100)
                    selections = "_id in (select _id from " + table + " order by _id limit "
                            + (oldCnt - config.getCommonConfig().getMaxDbCount()
                            + Math.min((int) (config.getCommonConfig().getMaxDbCount() * 0.1F), 100)) + ")";

                    // The first cursor is closed before the variable is reused, because the
                    // finally block only closes the last one.
                    IoUtil.closeQuietly(cursor);
                    cursor = db.query(table, new String[]{"event_id"}, selections, null, null,
                            null, null);
                    String[] expireDatas = readEventIds(cursor);
                    delNum = db.delete(table, selections, null);
                    if (delNum > 0) {
                        deleteIds = ArrayUtil.concat(deleteIds, expireDatas);
                        oldCnt -= delNum;
                        LogUtil.d(TAG, "delCount = " + delNum + ", curCount = " + oldCnt);
                    }
                }

                // The cached count is updated from the delete results rather than recounted, and
                // the module state is refreshed while still under the lock.
                countMap.put(moduleId, oldCnt);
                stateMap.put(moduleId, queryState(db, moduleId));
            }
            QualityReporter.getInstance().reportDeleted(moduleId, 0, deleteIds);
        } catch (Exception e) {
            LogUtil.e(TAG, "maybeDeleteExpireData error " + e.getMessage());
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }

    /**
     * The array is sized to the cursor's row count, but empty ids are skipped, so trailing slots
     * can stay null. A null cursor gives null. Iteration starts with moveToNext from the position
     * before the first row.
     */
    private String[] readEventIds(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String[] deleteIds = new String[cursor.getCount()];
        int index = 0;
        while (cursor.moveToNext()) {
            if (cursor.getColumnCount() > 0) {
                String id = cursor.getString(cursor.getColumnIndex("event_id"));
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                deleteIds[index++] = id;
            }
        }
        return deleteIds;
    }

    public void checkUploadTrigger(String moduleId) {
        ModuleConfig config = ConfigManager.getInstance().getModuleConfig(moduleId);
        if (config == null) {
            LogUtil.e(TAG, "may upload single data error, config is null");
            return;
        }
        // Pending rows are cached minus uploaded: with 150 cached, 40 uploaded and a max send
        // number of 100, 110 is at least 100, so an upload is triggered with isUploading false.
        int dataNum = getCachedCount(moduleId) - getUploadedCount(moduleId);
        if (dataNum < config.getCommonConfig().getMaxSendNum()) {
            return;
        }
        LogUtil.d(TAG, "trigger upload data");
        UploadManager.getInstance().triggerUpload(moduleId, false);
    }

    public SqlcipherSingleDbHelper createDbHelper() {
        return new SqlcipherSingleDbHelper();
    }

    @Override
    public BaseDbHelper getDbHelper() {
        // Each call builds a new SqlcipherSingleDbHelper rather than returning a stored one.
        return createDbHelper();
    }

    @Override
    public void handleInsertResult(@NonNull SQLiteDatabase db, @NonNull DbEntity entity, int res) {
        // The entity must be a SingleDbEntity; any other DbEntity fails the cast with
        // ClassCastException, as in insertEntry and updateEntry.
        onSingleInserted(db, (SingleDbEntity) entity, res);
    }

    @Override
    public int updateEntry(@NonNull SQLiteDatabase db, @NonNull String module, @NonNull DbEntity elements) {
        return updateRecord(db, module, (SingleDbEntity) elements);
    }
}
