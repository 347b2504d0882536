/*
 * Provides one shared manager for single events and picks its DAO from DbConfig. The wcdb flag is
 * checked before the sqlcipher flag, and with neither set the plain SQLite EventTable is used. The
 * instance is held in a nested Holder class and created when Holder is first initialized.
 */
package com.vivo.vcodeimpl.db.single;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.db.interf.BaseDbManager;
import com.vivo.vcodeimpl.db.interf.DbConfig;
import com.vivo.vcodeimpl.db.interf.DbOperator;
import com.vivo.vcodeimpl.db.sqlcipher.single.SingleEventDao;
import com.vivo.vcodeimpl.db.dao.EventTable;

public class SingleDb extends BaseDbManager<SingleDbEntity> {
    private static final String TAG = RuleUtil.genTag(SingleDb.class);

    private SingleDb() {
    }

    public static SingleDb getInstance() {
        return Holder.getInstance();
    }

    /**
     * Because of the branch order, a configuration with both flags set takes the wcdb branch.
     */
    @Override
    public DbOperator<SingleDbEntity> createDatabase() {

        LogUtil.d(TAG, "start init single db");
        if (DbConfig.isWcdbEnabled()) {
            LogUtil.d(TAG, "start init single wcdb db!");
            return com.vivo.vcodeimpl.db.sqlcipher.single.SingleEventDao.getInstance();
        } else if (DbConfig.isSqlcipherEnabled()) {
            LogUtil.d(TAG, "start init single sqlcipher db!");
            return SingleEventDao.getInstance();
        } else {
            LogUtil.d(TAG, "start init single db sqlite db!");
            return EventTable.getInstance();
        }
    }

    /**
     * Class initialization runs once, so every getInstance call returns the same INSTANCE.
     */
    public static class Holder {
        private static final SingleDb INSTANCE = new SingleDb();

        public static SingleDb getInstance() {
            return INSTANCE;
        }
    }
}
