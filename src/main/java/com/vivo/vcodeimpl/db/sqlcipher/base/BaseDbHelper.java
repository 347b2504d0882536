/*
 * Provides shared table upkeep for SQLCipher helper subclasses: it builds tables from the
 * subclass's columnArgs map behind an autoincrement _id, drops one table or every user table,
 * counts rows, lists tables by name prefix, adds columns and deletes the database file. When a
 * row-count query throws, the failure goes to a per-table counter, and the third failure drops and
 * rebuilds that table from columnArgs. The context comes from the tracker config singleton, and
 * the database file path is resolved from the name given to the constructor.
 */
package com.vivo.vcodeimpl.db.sqlcipher.base;

import android.content.Context;
import android.database.Cursor;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.io.IoUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public abstract class BaseDbHelper extends SQLiteOpenHelper {
    private static final String TAG = RuleUtil.genTag(BaseDbHelper.class);
    protected Context mContext;
    protected File mDatabaseFile;

    /**
     * Failure counts keyed by table name. They are changed only inside the synchronized
     * checkErrorCount, and a table's count goes back to 0 after a rebuild.
     */
    private Map<String, Integer> mErrorCountMap = new ConcurrentHashMap<>();

    public BaseDbHelper(String name, int version) {
        this(name, null, version);
    }

    public BaseDbHelper(String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The config singleton must already hold a context. The same context resolves
        // mDatabaseFile from name, so belowMemThreshold and deleteDatabase act on this helper's
        // own file.
        super(TrackerConfigImpl.getInstance().getContext(), name, factory, version);
        mContext = TrackerConfigImpl.getInstance().getContext();
        mDatabaseFile = mContext.getDatabasePath(name);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    public abstract String getDBName();

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public abstract void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Errors are logged and swallowed, so a failed drop never reaches the caller. The table name
     * is concatenated into the SQL unquoted.
     */
    public void dropTable(SQLiteDatabase db, String tableName) {
        try {
            String command = "DROP TABLE IF EXISTS " + tableName;
            db.execSQL(command);
            LogUtil.d(TAG, "DROP TABLE " + tableName);
        } catch (Exception e) {
            LogUtil.e(TAG, "dropTable error " + e.getMessage());
        }
    }

    /**
     * Any existing table of this name is dropped first, so its rows are lost, and an empty
     * columnArgs() returns right after the drop, leaving no table. Otherwise each entry is
     * appended in insertion order; e.g. {event_id=TEXT, size=INTEGER} on table t gives 'CREATE
     * TABLE IF NOT EXISTS t(_id INTEGER PRIMARY KEY AUTOINCREMENT,event_id TEXT,size INTEGER);'.
     * Unlike dropTable, execSQL errors here propagate.
     */
    public void createTable(SQLiteDatabase db, String tableName) {
        LogUtil.d(TAG, "createTable: " + tableName);
        String dropTableQuery = "DROP TABLE IF EXISTS " + tableName;
        db.execSQL(dropTableQuery);

        LinkedHashMap<String, String> columnArgs = columnArgs();
        if (columnArgs.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<String, String>> iterator = columnArgs.entrySet().iterator();
        StringBuilder sqlBuilder = getDefaultSqlBuilder(tableName);
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            sqlBuilder.append(",");
            sqlBuilder.append(entry.getKey());
            sqlBuilder.append(" ");
            sqlBuilder.append(entry.getValue());
        }
        sqlBuilder.append(");");

        db.execSQL(sqlBuilder.toString());
    }

    private StringBuilder getDefaultSqlBuilder(String tableName) {
        StringBuilder sqlBuilder = new StringBuilder(
                "CREATE TABLE IF NOT EXISTS " + tableName + "(");
        sqlBuilder.append("_id INTEGER PRIMARY KEY AUTOINCREMENT");
        return sqlBuilder;
    }

    /**
     * Every table in sqlite_master except sqlite_sequence, which SQLite keeps for AUTOINCREMENT,
     * is passed to dropTable, so one failing drop is logged and the loop moves on.
     */
    public void dropDb(SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            LogUtil.i(TAG, "dropDb " + getClass().getName());
            cursor = db
                    .query("sqlite_master", new String[] { "name" }, "type =? AND name != ?",
                            new String[] { "table", "sqlite_sequence" }, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String tableName = cursor.getString(0);
                    dropTable(db, tableName);
                }
            }
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }

    /**
     * Failures in both close and file deletion are ignored, so the caller learns nothing about
     * whether the file was removed.
     */
    public void deleteDatabase() {
        try {
            close();
        } catch (Exception e) {
        }

        try {
            mDatabaseFile.delete();
        } catch (Exception e) {
        }
    }

    /**
     * Returns 0 for a null db, an empty cursor or a failed query. A failure also counts toward the
     * rebuild in checkErrorCount, so a 0 can follow the table being recreated.
     */
    public int getTableCount(SQLiteDatabase db, String tableName) {
        if (db == null) {
            return 0;
        }
        Cursor cursor = null;
        try {
            cursor = db.query(tableName, new String[] { "COUNT(*)" }, null, null, null, null,
                    null);
            if (cursor == null || !cursor.moveToFirst()) {
                return 0;
            }
            return cursor.getInt(0);
        } catch (Exception e) {
            LogUtil.e(TAG, "get count error from " + tableName + ", " + e.getMessage());
            checkErrorCount(db, tableName);
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        return 0;
    }

    /**
     * Counts only rows with delay_time > 0. It shares the failure counter with getTableCount, so
     * errors from both add up under the same table name.
     */
    public int getTableReguCount(SQLiteDatabase db, String tableName) {
        if (db == null) {
            return 0;
        }
        Cursor cursor = null;
        try {
            cursor = db.query(tableName, new String[] { "COUNT(*)" }, "delay_time > 0", null, null,
                    null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return 0;
            }
            return cursor.getInt(0);
        } catch (Exception e) {
            LogUtil.e(TAG, "get reguCount error from " + tableName + ", " + e.getMessage());
            checkErrorCount(db, tableName);
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        return 0;
    }

    /**
     * Trace for one table: the first failure stores 1, the second 2, and the third reaches 3,
     * rebuilds the table and stores 0, so the next failure starts over at 1. Exceptions from the
     * rebuild are logged, not rethrown.
     */
    private synchronized void checkErrorCount(SQLiteDatabase db, String tableName) {
        try {
            if (mErrorCountMap == null) {
                mErrorCountMap = new ConcurrentHashMap<>();
            }

            Integer count = mErrorCountMap.get(tableName);
            if (count == null) {
                count = 1;
            } else {
                count++;
            }

            if (count >= 3) {
                LogUtil.e(TAG, "delete and create table");
                dropTable(db, tableName);
                createTable(db, tableName);
                count = 0;
            }

            mErrorCountMap.put(tableName, count);
        } catch (Exception e) {
            LogUtil.e(TAG, "checkError failed ", e);
        }
    }


    /**
     * A null name or db, or any query exception, gives false. The name is trimmed before it is
     * matched against sqlite_master.
     */
    public boolean isTableExist(SQLiteDatabase db, String tableName) {
        boolean isExist = false;
        if (tableName == null) {
            return false;
        }
        if (db == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = db.query("sqlite_master", new String[] { "COUNT(*)" },
                    " type =? and name = ? ",
                    new String[] { "table", tableName.trim() }, null, null, null);
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    isExist = true;
                }
            }

        } catch (Exception e) {
            LogUtil.e(TAG, "isTableExist error " + e.getMessage());
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        return isExist;
    }

    /**
     * Returns an empty list when tables exist but none start with moduleName. It returns null for
     * a null db, for no tables at all, or for an exception, including the one startsWith throws
     * when moduleName is null.
     */
    public List<String> getAllTablesName(SQLiteDatabase db, String moduleName) {
        if (db == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = db.query("sqlite_master", new String[] { "name" },
                    " type =? ",
                    new String[] { "table" }, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                List<String> list = new ArrayList<>();
                String tableName;
                while (cursor.moveToNext()) {
                    tableName = cursor.getString(0);
                    if (tableName.startsWith(moduleName)) {
                        list.add(tableName);
                    }
                }

                return list;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getAllTablesName error " + e.getMessage());
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        return null;
    }

    /**
     * True when the file does not exist yet or its volume has at least the file's size free; e.g.
     * a 40 MB file with 30 MB usable gives false.
     */
    public boolean belowMemThreshold() {
        return !mDatabaseFile.exists()
                || (mDatabaseFile.getUsableSpace() >= mDatabaseFile.length());
    }

    public abstract SQLiteDatabase getWritableDatabase();

    public abstract SQLiteDatabase getReadableDatabase();

    public abstract LinkedHashMap<String, String> columnArgs();

    public abstract String getTableName(String moduleId);

    public void appendColumn(SQLiteDatabase db, String tableName, String columnName,
            String columnArg) {
        try {
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnArg);
        } catch (Exception e) {
            LogUtil.e(TAG, "appendColumn error!! ", e);
        }
    }

    /**
     * defaultValue is pasted in as SQL text, so a string default needs its own quotes; e.g.
     * ('t','state','INTEGER','0') runs 'ALTER TABLE t ADD COLUMN state INTEGER DEFAULT 0'. Errors
     * such as a column that already exists are only logged.
     */
    public void appendColumn(SQLiteDatabase db, String tableName, String columnName,
            String columnArg, String defaultValue) {
        try {
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnArg
                    + " DEFAULT " + defaultValue);
        } catch (Exception e) {
            LogUtil.e(TAG, "appendColumn error!! ", e);
        }
    }
}
