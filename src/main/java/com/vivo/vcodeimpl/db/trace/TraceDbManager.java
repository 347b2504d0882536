/*
 * Chooses the storage backend that serves trace entities and hands it out as a process-wide
 * singleton. The single instance is created inside the nested SingletonHolder when that class is
 * first used, and the private constructor stops any other instance being made. createDbOperator
 * reads DbConfig in a fixed order and returns the singleton of the chosen backend's DAO.
 */
package com.vivo.vcodeimpl.db.trace;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.db.interf.BaseDbManager;
import com.vivo.vcodeimpl.db.interf.DbConfig;
import com.vivo.vcodeimpl.db.interf.DbOperator;
import com.vivo.vcodeimpl.db.sqlcipher.trace.TraceDbStore;
import com.vivo.vcodeimpl.db.traceevent.TraceDao;
import com.vivo.vcodeimpl.db.wcdb.trace.TraceDbDao;

/**
 * trace 数据库管理器
 */
public class TraceDbManager extends BaseDbManager<TraceDbEntity> {
    private static final String TAG = RuleUtil.genTag(TraceDbManager.class);


    public static class SingletonHolder {
        private static final TraceDbManager INSTANCE = new TraceDbManager();

        public static TraceDbManager getInstance() {
            return INSTANCE;
        }
    }

    private TraceDbManager() {

    }

    public static TraceDbManager getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public DbOperator<TraceDbEntity> createDbOperator() {
        DbOperator<TraceDbEntity> dbOperator;
        LogUtil.d(TAG, "start init trace db");
        // The order sets the priority: if both WCDB and SQLCipher are enabled, WCDB is used, and
        // plain SQLite is the fallback when neither is.
        if (DbConfig.isWcdbEnabled()) {
            LogUtil.d(TAG, "start init trace wcdb db!");
            dbOperator = TraceDbDao.getInstance();
        } else if (DbConfig.isSqlCipherEnabled()) {
            LogUtil.d(TAG, "start init trace sqlcipher db!");
            dbOperator = TraceDbStore.getInstance();
        } else {
            LogUtil.d(TAG, "start init trace sqlite db!");
            dbOperator = TraceDao.getInstance();
        }
        return dbOperator;
    }
}
