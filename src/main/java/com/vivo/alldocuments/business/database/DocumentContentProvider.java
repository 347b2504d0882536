/*
 * Exposes two SQLite tables and one SharedPreferences file through content URIs under a single
 * authority. onCreate registers the table definitions, opens the database through DbOpenHelper at
 * version 9 and keeps the writable handle that every table operation uses. The matcher code picks
 * the path: code 0 reads or writes a string in the doc_share preferences, passing key and value
 * through selectionArgs. Codes 1 and 2 map through getTableName to a table for query, insert,
 * update and delete. Table writes then notify observers of the request URI.
 */
package com.vivo.alldocuments.business.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import com.vivo.alldocuments.business.database.bean.CreateSQLItem;

import java.util.ArrayList;

import dao.CommonDocDao;
import app.docconfig.DocOpenConfig;

import alldocs.logging.AllDocsLog;

/**
 * @descaddr: 这是一个ContentProvider
 */
public class DocumentContentProvider extends ContentProvider {

    public Context context;
    public SQLiteDatabase database;

    /**
     * -1 is the no-match code, which query and update check for before dispatching.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(-1);
    private static final int SHARE_PRE = 0;
    private static final int COMMON_DOC_CACHE = 1;
    private static final int DOC_OPEN_CACHE = 2;

    /**
     * Handed to DbOpenHelper; each item's version decides whether onUpgrade creates that table.
     */
    public ArrayList<CreateSQLItem> createSqlItems;


    static {
        uriMatcher.addURI("com.vivo.alldocuments.document", "sharedPreferences", SHARE_PRE);
        uriMatcher.addURI("com.vivo.alldocuments.document", "commonDoc", COMMON_DOC_CACHE);
        uriMatcher.addURI("com.vivo.alldocuments.document", "doc_open", DOC_OPEN_CACHE);
    }

    @Override
    public final boolean onCreate() {
        context = getContext();

        createSqlItems = new ArrayList<>();
        // CommonDocTable belongs to version 1 and DocOpenTable to version 2, so a database
        // upgraded from version 1 gains only DocOpenTable.
        createSqlItems.add(new CreateSQLItem(1, "CommonDocTable",
                CommonDocDao.CREATE_TABLE_SQL, CommonDocDao.CREATE_INDEX_SQL));
        createSqlItems.add(new CreateSQLItem(2, "DocOpenTable",
                DocOpenConfig.CREATE_TABLE_SQL, DocOpenConfig.CREATE_INDEX_SQL));

        // Both helper fields are assigned before getWritableDatabase, because that call triggers
        // onCreate or onUpgrade, which read them.
        DbOpenHelper dbOpenHelper = new DbOpenHelper(context, "AllDocuments.db", null, 9);
        dbOpenHelper.databaseName = "AllDocuments.db";
        dbOpenHelper.createSqlItems = createSqlItems;
        database = dbOpenHelper.getWritableDatabase();
        return false;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int id = uriMatcher.match(uri);
        if (id == -1) {
            return null;
        }
        if (id == SHARE_PRE) {
            Context context = getContext();
            // Needs at least two arguments: index 0 is the preference key and index 1 the default
            // returned when the key is absent.
            if (selectionArgs == null || selectionArgs.length < 2 || context == null) {
                return null;
            }
            String key = selectionArgs[0];
            String value = selectionArgs[1];
            SharedPreferences sharedPreferences = context.getSharedPreferences("doc_share", Context.MODE_PRIVATE);
            Bundle result = new Bundle();
            String str = sharedPreferences.getString(key, value);
            result.putString("value", str);
            // The result is a one-row cursor with the single column value, holding the stored
            // string or the default.
            MatrixCursor cursor = new MatrixCursor(valueColumns, 1);
            Object[] values = new Object[1];
            values[0] = sharedPreferences.getString(key, value);
            cursor.addRow(values);
            return cursor;
        } else {
            String tableName = getTableName(id);
            // The URI picks the table; projection, selection, arguments and sort order pass
            // through unchanged, with no grouping or limit.
            Cursor cursor = database.query(tableName, projection, selection, selectionArgs, null, null, sortOrder, null);
            return cursor;
        }
    }

    public static final String[] valueColumns = {"value"};

    @Override
    public final String getType(Uri uri) {
        return "";
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        int id = uriMatcher.match(uri);
        String tableName = getTableName(id);
        // A failed insert is only logged; observers are still notified and the request URI is
        // returned, not a URI for the new row.
        try {
            long ret = database.insert(tableName, null, values);
            AllDocsLog.debug("DocumentContentProvider", "insert ret " + ret);
        } catch (Exception e) {
            AllDocsLog.errorWithThrowable("DocumentContentProvider", "insert Exception ", e);
        }
        context.getContentResolver().notifyChange(uri, null);
        return uri;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        int id = uriMatcher.match(uri);
        String tableName = getTableName(id);
        try {
            // The deleted-row count is not used; a failure is logged and observers are notified
            // either way.
            database.delete(tableName, selection, selectionArgs);
        } catch (Exception e) {
            AllDocsLog.errorWithThrowable("DocumentContentProvider", "delete Exception ", e);
        }
        context.getContentResolver().notifyChange(uri, null);
        return 0;
    }


    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int id = uriMatcher.match(uri);
        if (id == -1) {
            return -1;
        }
        if (id == SHARE_PRE) {
            Context context = getContext();
            // Stores selectionArgs[1] under the key selectionArgs[0]; commit writes synchronously,
            // and this branch sends no change notification.
            if (selectionArgs == null || selectionArgs.length < 2 || context == null) {
                return 0;
            }
            String key = selectionArgs[0];
            String value = selectionArgs[1];
            SharedPreferences sharedPreferences = context.getSharedPreferences("doc_share", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(key, value);
            edit.commit();
        } else {
            String tableName = getTableName(id);
            try {
                database.update(tableName, values, selection, selectionArgs);
            } catch (Exception e) {
                AllDocsLog.errorWithThrowable("DocumentContentProvider", "update Exception ", e);
            }
            context.getContentResolver().notifyChange(uri, null);
        }
        return 0;
    }

    /**
     * Any code other than 1 or 2, including the preference code 0 and -1, yields null.
     */
    public static String getTableName(int type) {
        String tableName = null;
        switch (type) {
            case COMMON_DOC_CACHE:
                tableName = "CommonDocTable";
                break;
            case DOC_OPEN_CACHE:
                tableName = "DocOpenTable";
                break;
        }
        return tableName;
    }
}
