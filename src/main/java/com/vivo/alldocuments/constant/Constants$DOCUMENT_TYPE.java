package com.vivo.alldocuments.constant;

public enum Constants$DOCUMENT_TYPE {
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
