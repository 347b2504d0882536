/*
 * Holds one trace record as it is kept in the trace database. On top of the id, rid, event and
 * module fields from DbEntity it carries three string maps of parameters, a trace id, a network
 * limit, sid, size, a setup flag and timing fields. Both constructors set traceId to an empty
 * string, so it is non-null until a setter changes it. The no-argument constructor draws a fresh
 * rid from IdUtil.generateId, while the other takes a given rid, for example when a stored row is
 * rebuilt. Setters keep the map references they are given, so later changes to a passed map show
 * through the entity.
 */
package com.vivo.vcodeimpl.db.trace;

import androidx.annotation.Keep;

import com.vivo.vcodeimpl.db.interf.DbEntity;
import com.vivo.vcodeimpl.support.IdUtil;

import java.util.Map;

/**
 * trace 数据库实体对象
 */
@Keep
public class TraceDbEntity extends DbEntity {
    private Map<String, String> params;
    private Map<String, String> pierceParams;
    private Map<String, String> preParams;
    private String traceId;
    private int netLimit;
    private String sid;
    private long size;
    private boolean setup;
    private String no;
    /**
     * Unlike the other fields this one is protected, so subclasses can read and write it directly.
     */
    protected String versionInfo;
    private String ms;
    private long startTime;

    public TraceDbEntity() {
        this.traceId = "";
        this.rid = IdUtil.generateId();
    }

    public TraceDbEntity(String rid) {
        this.traceId = "";
        this.rid = rid;
    }

    public String getMs() {
        return this.ms;
    }

    public int getNetLimit() {
        return this.netLimit;
    }

    public String getNo() {
        return this.no;
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public Map<String, String> getPierceParams() {
        return this.pierceParams;
    }

    public Map<String, String> getPreParams() {
        return this.preParams;
    }

    public String getSid() {
        return this.sid;
    }

    public long getSize() {
        return this.size;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getTraceId() {
        return this.traceId;
    }

    @Override
    public String getType() {
        return "trace";
    }

    public String getVersionInfo() {
        return this.versionInfo;
    }

    /**
     * Tests only for null, so an empty preParams map still counts as present.
     */
    public boolean hasPreParams() {
        return this.preParams != null;
    }

    public boolean isSetup() {
        return this.setup;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public void setNetLimit(int netLimit) {
        this.netLimit = netLimit;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setPierceParams(Map<String, String> pierceParams) {
        this.pierceParams = pierceParams;
    }

    public void setPreParams(Map<String, String> preParams) {
        this.preParams = preParams;
    }

    public void setSetup(boolean setup) {
        this.setup = setup;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * Writes the same startTime field as setStartTime.
     */
    public void setstartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override // java.lang.Object
    public String toString() {
        // Includes the inherited id, eventId, moduleId and eventTime, but leaves out versionInfo,
        // startTime and rid.
        return "TraceDbEntity{params=" + this.params + ", pierceParams=" + this.pierceParams + ", preParams=" + this.preParams + ", traceId='" + this.traceId + "', netLimit=" + this.netLimit + ", sid='" + this.sid + "', size=" + this.size + ", setup=" + this.setup + ", no='" + this.no + "', ms='" + this.ms + "', id=" + this.id + ", eventId='" + this.eventId + "', moduleId='" + this.moduleId + "', eventTime=" + this.eventTime + "}";
    }
}
