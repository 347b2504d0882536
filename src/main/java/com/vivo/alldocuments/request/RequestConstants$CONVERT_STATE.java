/*
 * Six conversion states, declared from file upload through to success.
 */
package com.vivo.alldocuments.request;

public enum RequestConstants$CONVERT_STATE {
    FILE_UPLOAD,
    NOTIFY_MERGE,
    CONVERTING,
    MANY_PAGES_EXCEPTION,
    FILE_DOWNLOAD,
    SUCCEED;
}
