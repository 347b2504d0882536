package com.vivo.alldocuments.constant;

/** The app's constants. DOCUMENT_TYPE ordinals travel in the "doc_type" extra, so the order stays. */
public final class Constants {
    private Constants() {
    }

public enum DOCUMENT_TYPE {
    DEFAULT,
    WEBDOC_DEFAULT,
    PAGES,
    KEYNOTE,
    NUMBERS,
    PSD,
    FENBEVO,
    MARKDOWN,
    VISIO,
    ADOBEILLUSTRAOTR,
    CAD;
}
}
