/*
 * Provides one shared manager for file-upload events and picks the DAO that stores them. The wcdb
 * flag is checked first, then the sqlcipher flag, and if neither is set the plain SQLite
 * FileEventDao is used. The instance lives in a nested holder class, so it is built when Holder is
 * first initialized.
 */
package com.vivo.vcodeimpl.db.file;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.db.interf.BaseDbManager;
import com.vivo.vcodeimpl.db.interf.DbConfig;
import com.vivo.vcodeimpl.db.interf.DbOperator;
import com.vivo.vcodeimpl.db.sqlite.file.FileEventDao;

public class FileDb extends BaseDbManager<FileDbEntity> {
    private static final String TAG = RuleUtil.genTag(FileDb.class);

    private FileDb() {
    }

    public static FileDb getInstance() {
        return Holder.getInstance();
    }

    /**
     * Each call logs and returns a backend's getInstance() result; because of the branch order, a
     * configuration with both flags set takes the wcdb branch.
     */
    @Override
    public DbOperator<FileDbEntity> createDatabase() {

        LogUtil.d(TAG, "start init file db");
        if (DbConfig.isWcdbEnabled()) {
            LogUtil.d(TAG, "start init file wcdb db!");
            return com.vivo.vcodeimpl.db.wcdb.fileevent.FileEventDao.getInstance();
        } else if (DbConfig.isSqlcipherEnabled()) {
            LogUtil.d(TAG, "start init file sqlcipher db!");
            return com.vivo.vcodeimpl.db.sqlcipher.fileevent.FileEventDao.getInstance();
        } else {
            LogUtil.d(TAG, "start init file sqlite db!");
            return FileEventDao.getInstance();
        }
    }

    /**
     * The JVM initializes a class once, so INSTANCE is created a single time even when several
     * threads make the first call together.
     */
    public static class Holder {
        private static final FileDb INSTANCE = new FileDb();

        public static FileDb getInstance() {
            return INSTANCE;
        }
    }

}
