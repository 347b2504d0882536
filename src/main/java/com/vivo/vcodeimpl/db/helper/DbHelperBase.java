/*
 * Base SQLiteOpenHelper for tracker databases, opened with the context supplied by
 * TrackerConfigImpl. Subclasses supply table names and an ordered column map, and createTable
 * turns that map into a CREATE TABLE statement with an autoincrement _id. The drop, add-column and
 * listing helpers run DDL or query sqlite_master while logging errors instead of throwing.
 * getRowCount and getDelayedRowCount return 0 on failure and feed each failure into a per-table
 * error counter, which drops and recreates the table on the third failure. onCreate and onUpgrade
 * are empty here.
 */
package com.vivo.vcodeimpl.db.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.io.IoUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.support.ArrayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class DbHelperBase extends SQLiteOpenHelper {
    private static final String logTag = RuleUtil.genTag(DbHelperBase.class);
    protected Context context;
    /* 数据库存放的路径 */
    protected File databasePath;
    /**
     * Failure counts keyed by table name, kept by recreateTableOnError and reset to 0 whenever
     * that table is recreated.
     */
    private Map<String, Integer> errorCounts = new ConcurrentHashMap<>();

    public DbHelperBase(String name, int version) {
        this(name, null, version);
    }

    /**
     * The context comes from TrackerConfigImpl and must be available before any helper is built,
     * since getDatabasePath is called on it right away. databasePath is resolved from the same
     * name passed to SQLiteOpenHelper.
     */
    public DbHelperBase(String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(TrackerConfigImpl.getInstance().getContext(), name, factory, version);
        this.context = TrackerConfigImpl.getInstance().getContext();
        databasePath = context.getDatabasePath(name);
    }

    public abstract String getTableName(String key);

    public abstract LinkedHashMap<String, String> getColumns();

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Errors are logged and swallowed, so dropAllTables goes on to the next table after a failed
     * drop.
     */
    public void dropTable(SQLiteDatabase database, String str) {
        try {
            String str2 = "DROP TABLE IF EXISTS " + str;
            database.execSQL(str2);
            LogUtil.d(logTag, "DROP TABLE " + str);
        } catch (Exception e) {
            LogUtil.e(logTag, "dropTable error " + e.getMessage());
        }
    }

    /**
     * Runs ALTER TABLE str ADD COLUMN str2 str3. A failure, such as the column already existing,
     * is only logged.
     */
    public void addColumn(SQLiteDatabase database, String str, String str2, String str3) {
        try {
            database.execSQL("ALTER TABLE " + str + " ADD COLUMN " +
                    str2 + " " + str3);
        } catch (Exception e) {
            LogUtil.e(logTag, "appendColumn error!! ", e);
        }
    }

    /**
     * Like addColumn with a DEFAULT clause. str4 is inserted as raw SQL text, so a string default
     * must carry its own quotes.
     */
    public void addColumnWithDefault(SQLiteDatabase database, String str, String str2, String str3,
                                     String str4) {
        try {
            database.execSQL("ALTER TABLE " + str + " ADD COLUMN " +
                    str2 + " " + str3 + " DEFAULT " + str4);
        } catch (Exception e) {
            LogUtil.e(logTag, "appendColumn error!! ", e);
        }
    }

    public void dropAllTables(SQLiteDatabase database) {
        Cursor cursor = null;
        try {
            LogUtil.i(logTag, "dropDb " + getClass().getName());
            // Lists every table in sqlite_master except sqlite_sequence, which SQLite maintains
            // for AUTOINCREMENT and which cannot be dropped.
            cursor = database.query("sqlite_master", new String[]{"name"}, "type =? AND name != ?",
                    new String[]{"table", "sqlite_sequence"}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    dropTable(database, cursor.getString(0));
                }
            }
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }

    /**
     * Drops the table first, so existing rows are lost. If getColumns is empty, the table stays
     * dropped. Otherwise the columns are appended in the map's insertion order, giving for example
     * CREATE TABLE IF NOT EXISTS t(_id INTEGER PRIMARY KEY AUTOINCREMENT,a TEXT,b INTEGER);
     */
    public void createTable(SQLiteDatabase database, String str) {
        LogUtil.d(logTag, "createTable: " + str);
        String str2 = "DROP TABLE IF EXISTS " + str;
        database.execSQL(str2);
        LinkedHashMap<String, String> columns = getColumns();
        if (columns.isEmpty()) {
            return;
        }
        Iterator it = columns.entrySet().iterator();
        StringBuilder createTableSql = buildCreateTableSql(str);
        while (true) {
            Map.Entry entry;
            if (!it.hasNext()) {
                String sql = createTableSql.append(");").toString();
                database.execSQL(sql);
                return;
            }
            entry = (Map.Entry) it.next();
            createTableSql.append(",").append(entry.getKey()).append(" ").append((String) entry.getValue());
        }
    }

    private StringBuilder buildCreateTableSql(String tableName) {
        return new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(tableName)
                .append("(")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT");
    }

    /**
     * Counts a failure for the table. The first and second failures store 1 and 2, and the third
     * drops and recreates the table and stores 0. Synchronized so the read-increment-write of a
     * count is not interleaved; a null map is replaced first.
     */
    private synchronized void recreateTableOnError(SQLiteDatabase db, String tableName) {
        try {
            if (errorCounts == null) {
                errorCounts = new ConcurrentHashMap<>();
            }
            Integer count = ArrayUtil.get(errorCounts, tableName);
            Integer integer;
            if (count == null) {
                integer = 1;
            } else {
                integer = count + 1;
            }
            // 错3次，重新建表
            if (integer >= 3) {
                LogUtil.e(logTag, "delete and create table");
                dropTable(db, tableName);
                createTable(db, tableName);
                integer = 0;
            }
            errorCounts.put(tableName, integer);
        } catch (Exception e) {
            LogUtil.e(logTag, "checkError failed ", e);
        }
    }


    /**
     * Returns null for a null database, an empty sqlite_master or an error. Otherwise it returns a
     * possibly empty list of table names starting with prefix.
     */
    public List<String> getTableNamesWithPrefix(SQLiteDatabase database, String prefix) {
        if (database == null) {
            return null;
        }
        Cursor query = null;
        try {
            query = database.query("sqlite_master", new String[]{"name"}, " type =? ",
                    new String[]{"table"}, null, null, null);
            if (query == null || query.getCount() <= 0) {
                return null;
            }
            List<String> tableNames = new ArrayList<>();
            while (query.moveToNext()) {
                String tableName = query.getString(0);
                if (tableName.startsWith(prefix)) {
                    tableNames.add(tableName);
                }
            }
            return tableNames;
        } catch (Exception e) {
            LogUtil.e(logTag, "getAllTablesName error " + e.getMessage());
            return null;
        } finally {
            IoUtil.closeQuietly(query);
        }
    }

    /**
     * Matches the trimmed name against sqlite_master with COUNT(*). A null argument or a query
     * error gives false.
     */
    public boolean isTableExist(SQLiteDatabase database, String str) {
        boolean isExist = false;
        if (str == null) {
            return false;
        }
        if (database == null) {
            return false;
        }
        Cursor query = null;
        try {
            query = database.query("sqlite_master", new String[]{"COUNT(*)"}, " type =? and name = ? ",
                    new String[]{"table", str.trim()}, null, null, null);
            if (query.moveToNext()) {
                int anInt = query.getInt(0);
                if (anInt > 0) {
                    isExist = true;
                }
            }
        } catch (Exception e) {
            LogUtil.e(logTag, "isTableExist error " + e.getMessage());
        } finally {
            IoUtil.closeQuietly(query);
        }
        return isExist;
    }

    /**
     * A null database gives 0. Query errors, such as a missing table, also give 0 and advance the
     * recreateTableOnError counter for this table.
     */
    public int getRowCount(SQLiteDatabase database, String tableName) {
        Cursor cursor = null;
        if (database == null) {
            return 0;
        }
        try {
            cursor = database.query(tableName, new String[]{"COUNT(*)"}, null, null,
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            LogUtil.e(logTag, "get count error from " + tableName + ", " + e.getMessage());
            recreateTableOnError(database, tableName);
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        return 0;
    }

    /**
     * Counts rows with a positive delay_time, the rows queryEvents may hold back. Failures are
     * handled as in getRowCount.
     */
    public int getDelayedRowCount(SQLiteDatabase database, String tableName) {
        if (database == null) {
            return 0;
        }
        Cursor cursor = null;
        try {
            String where = "delay_time > 0";
            cursor = database.query(tableName, new String[]{"COUNT(*)"}, where, null,
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            LogUtil.e(logTag, "get reguCount error from " + tableName + ", " + e.getMessage());
            recreateTableOnError(database, tableName);
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        return 0;
    }
}
