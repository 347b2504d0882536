/*
 * Creates and upgrades SQLite tables from a list of CreateSQLItem entries that the owner assigns,
 * with databaseName, before first opening the database. A new database runs every item's
 * statements. An upgrade runs only items newer than the old version whose table the count query
 * does not report as present. A failing statement is logged and the loop moves on.
 */
package com.vivo.alldocuments.business.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.activity.result.StringLogHelpers;

import alldocs.logging.AllDocsLog;

import com.vivo.alldocuments.business.database.bean.CreateSQLItem;

import java.util.ArrayList;

public class DbOpenHelper extends SQLiteOpenHelper {
    /**
     * Used in the existence query of onUpgrade; DocumentContentProvider sets it to the same name
     * passed to the constructor.
     */
    public String databaseName;

    /**
     * Must be set before the database is first opened, since onCreate and onUpgrade iterate it
     * directly.
     */
    public ArrayList<CreateSQLItem> createSqlItems;

    @Override
    public final void onCreate(SQLiteDatabase db) {
        for (CreateSQLItem createSQLItem : createSqlItems) {
            StringLogHelpers.appendAndLogDebug(new StringBuilder("onCreate execSQL create:"), createSQLItem.tableName, "DbOpenHelper");
            // Each item has its own try, so one failing statement does not stop later items; if
            // the table statement throws, that item's index statement is skipped.
            try {
                db.execSQL(createSQLItem.createTableSQL);
                db.execSQL(createSQLItem.createIndexSQL);
            } catch (Exception e) {
                AllDocsLog.errorWithThrowable("DbOpenHelper", "onUpgrade execSQL tableName:" + createSQLItem.tableName + " e ", e);
            }
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AllDocsLog.debug("DbOpenHelper", "onUpgrade oldVersion:" + oldVersion + " newVersion:" + newVersion);
        ArrayList<CreateSQLItem> upgradeSqlArray = new ArrayList<>();
        for (CreateSQLItem createSQLItem : createSqlItems) {
            // With items at versions 1 and 2, an upgrade from version 1 picks only DocOpenTable,
            // and one from version 2 or above picks nothing.
            if (createSQLItem.createVersion > oldVersion) {
                AllDocsLog.debug("DbOpenHelper", "onUpgrade upgradeSqlArray add table:" + createSQLItem.tableName);
                upgradeSqlArray.add(createSQLItem);
            }
        }
        for (CreateSQLItem createSQLItem : upgradeSqlArray) {
            // skip tables that already exist
            boolean isCreated = false;
            if (createSQLItem.tableName != null) {
                // Any exception here is swallowed, which leaves isCreated false so the item is
                // still created.
                try {
                    SQLiteDatabase database = getReadableDatabase();
                    Cursor cursor = database.rawQuery("select count(*) as c from " + databaseName + " where type ='table' and name ='" + createSQLItem.tableName.trim() + "' ", null);
                    if (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        if (count > 0) {
                            isCreated = true;
                        }
                    }
                } catch (Exception e) {
                }
            }
            if (isCreated) {
                continue;
            }
            StringLogHelpers.appendAndLogDebug(new StringBuilder("onUpgrade execSQL tableName:"), createSQLItem.tableName, "DbOpenHelper");
            try {
                db.execSQL(createSQLItem.createTableSQL);
                db.execSQL(createSQLItem.createIndexSQL);
            } catch (Exception e) {
                AllDocsLog.errorWithThrowable("DbOpenHelper", "onUpgrade execSQL tableName:" + createSQLItem.tableName + " e ", e);
            }
        }
    }

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
