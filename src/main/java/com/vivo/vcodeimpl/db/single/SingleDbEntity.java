/*
 * Holds one single-event record: its own event and module ids, URL, file name, start and upload
 * times, and retry count, alongside the fields inherited from DbEntity. getType returns "single",
 * and the event-time accessors read and write the inherited eventTime field directly.
 */
package com.vivo.vcodeimpl.db.single;

import com.vivo.vcodeimpl.db.interf.DbEntity;
import com.vivo.vcodeimpl.support.IdUtil;

public class SingleDbEntity extends DbEntity {
    /**
     * Protected, so subclasses can assign it without going through the setter.
     */
    protected String fileName;
    private String singleEventId;
    private String singleModuleId;
    private String url;
    private long startTime;

    /**
     * Kept apart from startTime; nothing here derives one from the other.
     */
    private long uploadTime;

    private int retryTimes;

    /**
     * Each entity built this way gets a fresh rid from IdUtil, whereas the String constructor
     * takes the caller's rid instead.
     */
    public SingleDbEntity() {
        rid = IdUtil.generateId();
    }

    public String getSingleEventId() {
        return singleEventId;
    }

    public String getSingleModuleId() {
        return singleModuleId;
    }

    public String getUrl() {
        return url;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setSingleEventId(String singleEventId) {
        this.singleEventId = singleEventId;
    }

    public void setSingleModuleId(String singleModuleId) {
        this.singleModuleId = singleModuleId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public SingleDbEntity(String rid) {
        this.rid = rid;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public String getFileName() {
        return fileName;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    @Override
    public long getEventTime() {
        return eventTime;
    }

    @Override
    public String getType() {
        return "single";
    }

    @Override
    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }
}
