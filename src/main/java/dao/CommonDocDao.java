package dao;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * The CommonDocTable: one row per converted document (doc_id), with the source file's time, size
 * and MD5 that decide whether its cached rendering can be reused, and the last read position.
 * The table's SQL is used by DocumentContentProvider; callers reach the rows through the
 * provider's "commonDoc" path with contentResolver and uri.
 */
public final class CommonDocDao {
    public static final String DEFAULT_TABLE = "CommonDocTable";
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS CommonDocTable ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, doc_id TEXT, last_modify_time INTEGER, file_size INTEGER, "
            + "md5 TEXT, last_read_pos INTEGER)";
    public static final String CREATE_INDEX_SQL = "CREATE INDEX IF NOT EXISTS CommonDocTable_doc_id ON CommonDocTable (doc_id)";

    public ContentResolver contentResolver;
    public Uri uri;
}
