/*
 * Carries one file-upload record between the file DAO and its callers: the file id, retry count,
 * target URL and extra params. These sit on top of the id, rid, module, event and time fields
 * inherited from DbEntity.
 */
package com.vivo.vcodeimpl.db.file;

import com.vivo.vcodecommon.StringUtil;
import com.vivo.vcodeimpl.db.interf.DbEntity;

import java.util.Map;

public class FileDbEntity extends DbEntity {
    /**
     * Written to the UNIQUE file_id column, and retry-count updates locate their row by this
     * value.
     */
    private String fileId;
    private int retryTimes;
    private String url;
    /**
     * FileEventDao.insert stores this map as a JSON string, or as an empty string when the map is
     * null or empty.
     */
    private Map<String, String> params;

        public FileDbEntity() {
    }

    public String getFileId() {
        return fileId;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    /**
     * Sets only rid and leaves every other field at its default.
     */
    public FileDbEntity(String rid) {
        this.rid = rid;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }


    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getType() {
        return "file";
    }

    @Override
    public String toString() {
        // The "startTime" label prints the inherited eventTime.
        return StringUtil.concat("FileDbEntity{", "id=", id,
                ", moduleId='", moduleId,
                ", eventId='", eventId,
                ", startTime='", eventTime,
                ", fileId=", fileId,
                ", retryTimes=", retryTimes,
                ", url=", url,
                ", mParams =", params, '}');
    }
}
