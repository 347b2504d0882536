package dao;

import android.net.Uri;

import com.vivo.alldocuments.application.OfficeApplication;

/**
 * The process's one CommonDocDao, built when first used; OfficeApplication.instance must be set.
 */
public abstract class CommonDocDaoHolder {
    public static final CommonDocDao instance;

    static {
        CommonDocDao dao = new CommonDocDao();
        dao.contentResolver = OfficeApplication.instance.getContentResolver();
        dao.uri = Uri.parse("content://com.vivo.alldocuments.document/commonDoc");
        instance = dao;
    }
}
