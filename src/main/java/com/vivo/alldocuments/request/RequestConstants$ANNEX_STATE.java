/*
 * Three annex states: converting, file download and succeeded.
 */
package com.vivo.alldocuments.request;

public enum RequestConstants$ANNEX_STATE {
    CONVERTING,
    FILE_DOWNLOAD,
    SUCCEED;
}
