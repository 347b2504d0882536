package app.docconfig;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.vivo.alldocuments.business.database.bean.ThirdDocOpenBean;

import alldocs.logging.AllDocsLog;

/**
 * The DocOpenTable: documents that other apps handed over, keyed by their URI, with the MD5 of
 * the copy, its cache path and, once saved, its public path. The table's SQL is used by
 * DocumentContentProvider; the DAO half goes through the provider at contentUri.
 */
public final class DocOpenConfig {
    public static final String TABLE_NAME = "DocOpenTable";
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS DocOpenTable ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, doc_name TEXT, doc_size INTEGER, doc_md5 TEXT, "
            + "third_uri TEXT, doc_path TEXT, origin_doc_path TEXT, cache_path TEXT)";
    public static final String CREATE_INDEX_SQL = "CREATE INDEX IF NOT EXISTS DocOpenTable_md5 ON DocOpenTable (doc_md5)";

    public ContentResolver contentResolver;
    public Uri contentUri;

    public static ContentValues toValues(ThirdDocOpenBean bean) {
        ContentValues values = new ContentValues();
        values.put("doc_name", bean.docName);
        values.put("doc_size", bean.docSize);
        values.put("doc_md5", bean.docMd5);
        values.put("third_uri", bean.thirdUri);
        values.put("doc_path", bean.docPath);
        values.put("origin_doc_path", bean.originDocPath);
        values.put("cache_path", bean.cachePath);
        return values;
    }

    public final void insert(ThirdDocOpenBean bean) {
        AllDocsLog.debug("DocOpenDao", "insert:" + bean);
        contentResolver.insert(contentUri, toValues(bean));
    }

    /** Rewrites the row of the same third-party URI. */
    public final void update(ThirdDocOpenBean bean) {
        AllDocsLog.debug("DocOpenDao", "update:" + bean);
        contentResolver.update(contentUri, toValues(bean), "third_uri = ?", new String[]{bean.thirdUri});
    }
}
