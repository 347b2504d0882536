/*
 * Maps each DOCUMENT_TYPE constant, by its ordinal, to a fixed case number from 1 to 9, in the
 * order CAD, WEBDOC_DEFAULT, PAGES, KEYNOTE, NUMBERS, PSD, VISIO, ADOBEILLUSTRAOTR, FENBEVO. The
 * array is filled once in the static initializer and is then only read. Any constant not assigned
 * keeps 0.
 */
package com.vivo.alldocuments.business.cache;

import com.vivo.alldocuments.constant.Constants;

public abstract /* synthetic */ class DocumentTypeSwitchMap {
    public static final /* synthetic */ int[] $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE;

    static {
        // The array is sized to the enum's current constant count, so each ordinal has a slot.
        int[] switchMap = new int[Constants.DOCUMENT_TYPE.values().length];
        $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE = switchMap;
        // Each assignment has its own try. If a constant is missing at runtime, its
        // NoSuchFieldError is swallowed and only that slot stays 0.
        try {
            switchMap[Constants.DOCUMENT_TYPE.CAD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.WEBDOC_DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.PAGES.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.KEYNOTE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.NUMBERS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.PSD.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.VISIO.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.ADOBEILLUSTRAOTR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.FENBEVO.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
