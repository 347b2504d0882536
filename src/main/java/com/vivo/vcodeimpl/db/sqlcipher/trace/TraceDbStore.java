/*
 * Stores trace events in encrypted tables. insertRow writes one TraceDbEntity into the table named
 * by traceId, turning its param maps into JSON, and queryTraces reads back the rows that may be
 * uploaded on the current network. After inserts, handleInsertResult and handleBatchInsert choose
 * between pruning and upload: if network or upload flags block uploading, or the stored events
 * have no immediate-upload config, deleteExpiredData trims the table toward the module's maxCount;
 * otherwise checkUploadThreshold can start an upload. Pruning runs under the inherited mLock and
 * refreshes the inherited count caches, and one instance is shared through SingletonHolder.
 */
package com.vivo.vcodeimpl.db.sqlcipher.trace;

import android.content.ContentValues;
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
import com.vivo.vcodeimpl.db.sqlcipher.base.BaseDao;
import com.vivo.vcodeimpl.db.sqlcipher.base.BaseDbHelper;
import com.vivo.vcodeimpl.db.trace.TraceDbEntity;
import com.vivo.vcodeimpl.event.quality.QualityReporter;
import com.vivo.vcodeimpl.support.ArrayUtil;
import com.vivo.vcodeimpl.support.JsonMapUtil;
import com.vivo.vcodeimpl.upload.UploadManager;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class TraceDbStore extends BaseDao implements DbOperator<TraceDbEntity> {

    /**
     * Under JVM class-initialization rules, INSTANCE is built once, on the first call to
     * getInstance.
     */
    public static class SingletonHolder {
        private static final TraceDbStore INSTANCE = new TraceDbStore();

        public static TraceDbStore getInstance() {
            return INSTANCE;
        }
    }

    public static TraceDbStore getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns a new TraceDbHelper on every call, and getHelper delegates here, so each getHelper
     * call also builds a fresh helper.
     */
    public TraceDbHelper createDbHelper() {
        return new TraceDbHelper();
    }

    @Override
    public BaseDbHelper getHelper() {
        return createDbHelper();
    }

    @Override
    public int insertTrace(@NonNull SQLiteDatabase db, @NonNull String traceId, @NonNull DbEntity dbEntity) {
        return insertRow(db, traceId, (TraceDbEntity) dbEntity);
    }

    @Override
    public int updateTrace(@NonNull SQLiteDatabase db, @NonNull String traceId, @NonNull DbEntity dbEntity) {
        return skipInsert(db, traceId, (TraceDbEntity) dbEntity);
    }

    /**
     * deleted is always written as 0 and setup as 1 or 0. Returns db.insert's row id cast to int,
     * and handleInsertResult treats any value <= 0, such as -1, as a failed insert.
     */
    public int insertRow(@NonNull SQLiteDatabase db, @NonNull String traceId,
                         @NonNull TraceDbEntity dbEntity) {
        ContentValues cv = new ContentValues();
        cv.put("event_id", dbEntity.getEventId());
        cv.put("event_time", dbEntity.getEventTime());
        cv.put("st",
                dbEntity.getStartTime());
        cv.put("net_limit", dbEntity.getNetLimit());
        cv.put("sid", dbEntity.getSid());
        cv.put("setup", dbEntity.isSetup() ? 1 : 0);
        cv.put("tid", dbEntity.getTraceId());

        cv.put("params",
                JsonMapUtil.mapToJsonString(dbEntity.getParams()));
        cv.put("pierce_params",
                JsonMapUtil.mapToJsonString(dbEntity.getPierceParams()));
        cv.put("pre_params",
                JsonMapUtil.mapToJsonString(dbEntity.getPreParams()));

        cv.put("size", dbEntity.getSize());
        cv.put("ms", dbEntity.getMs());
        cv.put("no", dbEntity.getNo());
        cv.put("rid", dbEntity.getRid());
        cv.put("deleted", 0);
        cv.put("versionInfo", dbEntity.getVersionInfo());
        cv.put("delay_time", dbEntity.getDelayTime());
        cv.put("te", dbEntity.getTimeExc());

        return (int) db.insert(traceId, null, cv);
    }

    @Override
    public void handleInsertResult(@NonNull SQLiteDatabase db, @NonNull DbEntity dbEntity, int result) {
        handleInsertResult(db, (TraceDbEntity) dbEntity, result);
    }

    /**
     * On success the rid is reported first. Blocked network, switch or upload status means prune
     * and stop; a missing module config stops with no further action; a missing event config or a
     * positive upload delay means prune; a delay <= 0 leads to checkUploadThreshold. On failure it
     * reports code 4 and a quality failure of type 3 for the event.
     */
    public void handleInsertResult(@NonNull SQLiteDatabase db, @NonNull TraceDbEntity traceDbEntity, int result) {
        if (result > 0) {
            PCConnUtil.eventReport(traceDbEntity.getRid(), 1, null);
            if (!NetworkUtils.isAvailable() || !ConfigSwitch.isEnabled() || CoreStatus.getInstance().isUploadSuspended()
                    || !CoreStatus.getInstance().isUploadPermitted() || !CoreStatus.getInstance().isUploadEnabled()) {
                deleteExpiredData(db, traceDbEntity.getModuleId());
                return;
            }

            ModuleConfig config = ConfigManager.getInstance().getModuleConfig(traceDbEntity.getModuleId());
            if (config == null) {
                return;
            }

            ModuleConfig.EventConfig eventConfig = config.getEventConfig(traceDbEntity.getEventId());
            if (eventConfig == null) {
                deleteExpiredData(db, traceDbEntity.getModuleId());
            } else if (eventConfig.getUploadDelay() > 0) {
                deleteExpiredData(db, traceDbEntity.getModuleId());
            } else {
                checkUploadThreshold(traceDbEntity.getModuleId());
            }
        } else {
            LogUtil.e(TAG, "insert trace error!!!");
            PCConnUtil.eventReport(traceDbEntity.getRid(), 4, "insert error");
            QualityReporter.getInstance().reportFailure(traceDbEntity.getModuleId(), 3, traceDbEntity.getEventId());
        }
    }

    /**
     * The id serves as the key for both the config and the counts. getCount minus getReguCount
     * must reach the upload threshold; e.g. 120 - 30 = 90 against a threshold of 100 returns,
     * while 140 - 30 = 110 calls upload(traceId, false).
     */
    public void checkUploadThreshold(String traceId) {
        ModuleConfig config = ConfigManager.getInstance().getModuleConfig(traceId);
        if (config == null) {
            LogUtil.e(TAG, "may upload trace data error, config is null");
            return;
        }

        int count = getCount(traceId);
        if ((count - getReguCount(traceId)) < config.getDbConfig().getUploadThreshold()) {
            return;
        }

        LogUtil.d(TAG, "trigger upload data");
        UploadManager.getInstance().upload(traceId, false);
    }

    /**
     * Does nothing while getCount is below maxCount. Otherwise it first deletes rows at least 15
     * days old whose te is not 1. If the table is still at or above maxCount, it then deletes the
     * oldest rows by _id. Event ids are read before each delete, and the collected ids are
     * reported after mLock is released.
     */
    private void deleteExpiredData(SQLiteDatabase db, String traceId) {
        ModuleConfig config = ConfigManager.getInstance().getModuleConfig(traceId);
        if (config == null) {
            LogUtil.e(TAG, "may delete trace data error, config is null");
            return;
        }

        Cursor cursor = null;
        try {
            String[] eventIds;
            synchronized (mLock) {
                int curCount = getCount(traceId);
                if (curCount < config.getDbConfig().getMaxCount()) {
                    return;
                }
                LogUtil.d(TAG, "delete expireData!!!");
                String tableName = ((TraceDbHelper) mDbHelper).getTableName(traceId);
                // rows older than 15 days
                long beginTime = System.currentTimeMillis() - 1296000000L;
                LogUtil.d(TAG, "delete begin time = " + beginTime);
                String selection = "event_time <= ? and te <> 1";
                // The query and the delete use the same selection and the same argument, so the
                // ids read correspond to the rows the delete removes unless another write lands
                // between them.
                cursor = db.query(tableName, new String[]{"event_id"}, selection, new String[]{String.valueOf(beginTime)}, null, null, null);
                eventIds = getEventIds(cursor);
                int delCount = db.delete(tableName, selection,
                        new String[]{String.valueOf(beginTime)});

                if (delCount > 0) {
                    curCount -= delCount;
                    LogUtil.d(TAG, "delCount = " + delCount + ", curCount = " + curCount);
                } else {
                    // The age-based delete removed nothing, so the ids it read are not reported.
                    eventIds = null;
                }

                if (curCount >= config.getDbConfig().getMaxCount()) {
                    LogUtil.i(TAG, "table " + traceId + " is full! delete more!!!");

                    // Trace: maxCount 500 and curCount 520 give a margin of 50 and a delete of 20
                    // + 50 = 70 rows, leaving 450. With maxCount 5000, the 500 margin is capped to
                    // 100.
                    int tenPercentOfConfigCount = (int) (config.getDbConfig().getMaxCount() * 0.1f);
                    tenPercentOfConfigCount = Math.min(tenPercentOfConfigCount, 100);

                    int finalDeleteCount = (curCount - config.getDbConfig().getMaxCount()) + tenPercentOfConfigCount;

                    // The subquery takes the lowest _id values, which autoincrement, so the
                    // earliest inserted rows go first. The previous cursor is closed before the
                    // variable is reused.
                    selection = "_id in (select _id from " + tableName + " order by _id limit " + finalDeleteCount + ")";
                    IoUtil.closeQuietly(cursor);
                    cursor = db.query(tableName, new String[]{"event_id"}, selection, null, null, null, null);
                    String[] eventIds1 = getEventIds(cursor);
                    delCount = db.delete(tableName, selection, null);
                    if (delCount > 0) {
                        curCount -= delCount;
                        eventIds = ArrayUtil.concat(eventIds, eventIds1);
                        LogUtil.d(TAG, "delCount = " + delCount + ", curCount = " + curCount);
                    }
                }
                // The count cache takes the arithmetically tracked count, while the delayed-row
                // count is queried again through queryReguCount.
                mCountMap.put(traceId, curCount);
                mReguCountMap.put(traceId, queryReguCount(db, traceId));
            }
            QualityReporter.getInstance().reportDeleted(traceId, 0, eventIds);
        } catch (Exception e) {
            LogUtil.e(TAG, "maybeDeleteExpireData error " + e.getMessage());
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }

    /**
     * The array is sized to the row count, but rows with an empty event_id are skipped without
     * advancing i, so trailing slots stay null; e.g. rows "a", "", "b" give [a, b, null].
     */
    private String[] getEventIds(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String[] strings = new String[cursor.getCount()];
        String eventIds;
        int i = 0;
        while (cursor.moveToNext()) {
            if (cursor.getColumnCount() > 0) {
                eventIds = cursor.getString(cursor.getColumnIndex("event_id"));
                if (!TextUtils.isEmpty(eventIds)) {
                    strings[i] = eventIds;
                    ++i;
                }
            }
        }
        return strings;
    }

    /**
     * Returns null when the network code is -1 or when no row matches. A row qualifies if its
     * net_limit is at most the current code, it is not deleted, and |now - event_time| is at least
     * its delay_time; results come newest first. The limit is the module's upload threshold when
     * that is at least 100 and 100 otherwise; e.g. threshold 50 gives 100, threshold 300 gives
     * 300.
     */
    @Override
    public List<TraceDbEntity> queryTraces(@NonNull SQLiteDatabase db, @NonNull String traceId, @NonNull String moduleId) {
        Cursor cursor = null;
        try {
            int netType = getNetworkLimit();
            if (netType == -1) {
                LogUtil.e(TAG, "cur network unavailable!, query return null!");
                return null;
            }

            ModuleConfig moduleConfig = ConfigManager.getInstance().getModuleConfig(moduleId);

            cursor = db.query(
                    traceId, null,
                    "net_limit <= ? and deleted =? and abs ( ? - event_time ) >= delay_time",
                    new String[]{String.valueOf(netType), String.valueOf(0), String.valueOf(System.currentTimeMillis())},
                    null, null,
                    "event_time desc", String.valueOf(moduleConfig != null && 100 <= moduleConfig.getDbConfig().getUploadThreshold() ? moduleConfig.getDbConfig().getUploadThreshold() : 100)
            );

            if (cursor != null && cursor.moveToFirst()) {

                LogUtil.d(TAG, "query traceEntity, cursor.count = " + cursor.getCount());

                List<TraceDbEntity> traceBeans = new ArrayList<>(cursor.getCount());

                do {
                    TraceDbEntity dbBean = new TraceDbEntity();
                    dbBean.setModuleId(moduleId);

                    dbBean.setEventId(
                            cursor.getString(cursor.getColumnIndex("event_id"))
                    );

                    dbBean.setId(
                            cursor.getInt(cursor.getColumnIndex("_id"))
                    );

                    dbBean.setEventTime(
                            cursor.getLong(cursor.getColumnIndex("event_time"))
                    );

                    dbBean.setstartTime(
                            cursor.getLong(cursor.getColumnIndex("st"))
                    );

                    dbBean.setSid(
                            cursor.getString(cursor.getColumnIndex("sid"))
                    );

                    dbBean.setParams(
                            JsonMapUtil.parseJsonToMap(
                                    cursor.getString(cursor.getColumnIndex("params"))
                            )
                    );

                    dbBean.setPierceParams(
                            JsonMapUtil.parseJsonToMap(
                                    cursor.getString(cursor.getColumnIndex("pierce_params"))
                            )
                    );

                    dbBean.setNo(
                            cursor.getString(cursor.getColumnIndex("no"))
                    );

                    dbBean.setRid(
                            cursor.getString(cursor.getColumnIndex("rid"))
                    );

                    dbBean.setMs(
                            cursor.getString(cursor.getColumnIndex("ms"))
                    );

                    dbBean.setVersionInfo(
                            cursor.getString(cursor.getColumnIndex("versionInfo"))
                    );

                    dbBean.setDelayTime(
                            cursor.getInt(cursor.getColumnIndex("delay_time"))
                    );

                    // Net limit, trace id, pre-params and size are read back only for setup rows.
                    // Other rows leave those fields as set by the TraceDbEntity constructor.
                    boolean setup = cursor.getInt(cursor.getColumnIndex("setup")) == 1;
                    dbBean.setSetup(setup);

                    if (setup) {
                        dbBean.setNetLimit(
                                cursor.getInt(cursor.getColumnIndex("net_limit"))
                        );

                        dbBean.setTraceId(
                                cursor.getString(cursor.getColumnIndex("tid"))
                        );

                        dbBean.setPreParams(
                                JsonMapUtil.parseJsonToMap(
                                        cursor.getString(cursor.getColumnIndex("pre_params"))
                                )
                        );

                        dbBean.setSize(
                                cursor.getLong(cursor.getColumnIndex("size"))
                        );
                    }

                    traceBeans.add(dbBean);
                } while (cursor.moveToNext());

                return traceBeans;
            }
            return null;
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }

    @Override
    public void handleBatchInsert(@NonNull SQLiteDatabase db, String traceId, int insRet, List traceBeans) {
        if (insRet > 0 && !ArrayUtil.isEmpty((List<?>) traceBeans)) {
            eventReport(traceBeans, 1, null);
            if (!NetworkUtils.isAvailable() || !ConfigSwitch.isEnabled() || CoreStatus.getInstance().isUploadSuspended()
                    || !CoreStatus.getInstance().isUploadPermitted() || !CoreStatus.getInstance().isUploadEnabled()) {
                deleteExpiredData(db, traceId);
                return;
            }

            ModuleConfig config = ConfigManager.getInstance().getModuleConfig(traceId);
            if (config == null) {
                return;
            }

            if (!hasUploadableEvent(config, traceBeans)) {
                deleteExpiredData(db, traceId);
            } else {
                checkUploadThreshold(traceId);
            }
        } else {
            LogUtil.e(TAG, "insert single error!!!");
            eventReport(traceBeans, 4, "insert error");
            QualityReporter.getInstance().reportFailure(traceId, 3, traceBeans.size());
        }
    }

    public int skipInsert(@NonNull SQLiteDatabase db, @NonNull String traceId, @NonNull TraceDbEntity entity) {
        return 0;
    }

    /**
     * Returns true at the first bean whose event config has an upload delay of exactly 0. Beans
     * with no config or any other delay do not count, and an empty list gives false.
     */
    public boolean hasUploadableEvent(ModuleConfig config, List<TraceDbEntity> traceBeans) {
        if (ArrayUtil.isEmpty(traceBeans)) {
            return false;
        }

        for (TraceDbEntity bean : traceBeans) {
            ModuleConfig.EventConfig eventConfig = config.getEventConfig(bean.getEventId());
            if (eventConfig != null && eventConfig.getUploadDelay() == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUploadEnabled(String traceId, boolean enabled) {
        UploadManager.getInstance().upload(traceId, enabled);
    }

    @Override
    public void onCleanup(int count) {

    }

    @Override
    public void onTableChanged(@NonNull String traceId) {
        super.onTableChanged(traceId);
    }

    @Override
    public void onTraceUploaded(@NonNull String traceId, int count) {

    }

    /**
     * Opens the writable database and prunes the table through deleteExpiredData. A null database
     * or an exception is logged and then ignored.
     */
    @Override
    public void onUploadTraceFail(String traceId) {
        try {
            SQLiteDatabase database = ((TraceDbHelper) mDbHelper).getWritableDatabase();
            if (database == null) {
                LogUtil.w(TAG, "onUploadTraceFail get db null!");
                return;
            }
            deleteExpiredData(database, traceId);
        } catch (Exception e) {
            LogUtil.e(TAG, "onUploadTraceFail get db error! " + e.getMessage());
        }
    }

    /**
     * Produces the code that queryTraces compares with net_limit: 1 and 0 pass through unchanged,
     * and every other type gives -1, which makes queryTraces return null.
     */
    private int getNetworkLimit() {
        int netType = NetworkUtils.getNetWorkType();
        switch (netType) {
            case 1:
                return 1;
            case 0:
                return 0;
            default:
                return -1;
        }
    }
}
