/*
 * Lists nine analysis states for the office analysis load holder, covering progress, network and
 * document errors.
 */
package com.vivo.alldocuments.business.load;

public enum OfficeAnalysisLoadHolder$Analysis {
    ANALYZING,
    NETWORK_ERROR,
    DOC_MAX_PAGE_LIMIT,
    DOC_LARGE_ERROR,
    DOC_ENCRYPT_ERROR,
    Cloud_ANALYSIS_ERROR,
    SWITCH_NETWORK,
    ANALYSIS_LIMIT_ERROR,
    FIVE_ANALYZING;
}
