/*
 * Holds one document's id, modification time, size, MD5 and read position. set fills all but
 * lastReadPos from a file, which callers assign themselves.
 */
package com.vivo.alldocuments.business.database.bean;

import androidx.annotation.NonNull;

import app.task.DeviceUtils;

import java.io.File;

public class CommonDocBean {
    public String docId = "";
    public long lastModifyTime = 0;
    public long fileSize = 0;
    public String md5 = "";
    public long lastReadPos = 0;

    /**
     * File.lastModified and File.length return 0 for a missing file, so such a bean records zero
     * time and size.
     */
    public void set(String docId, File file) {
        this.docId = docId;
        lastModifyTime = file.lastModified();
        fileSize = file.length();
        md5 = DeviceUtils.getFileMd5(file, true);
    }

    @NonNull
    @Override
    public String toString() {
        return "CommonDocBean(" +
                "docId = " + docId +
                ", lastModifyTime = " + lastModifyTime +
                ", fileSize = " + fileSize +
                ", md5 = " + md5 +
                ", lastReadPos = " + lastReadPos +
                ")";
    }
}
