package app.document;

import com.vivo.alldocuments.constant.Constants;

/**
 * Maps DOCUMENT_TYPE ordinals to switch case numbers 1 to 9: CAD, KEYNOTE, NUMBERS, PAGES, PSD,
 * FENBEVO, VISIO, ADOBEILLUSTRAOTR, MARKDOWN. DEFAULT and any other type map to 0. Each entry
 * catches NoSuchFieldError on its own, so one missing constant leaves only its slot at 0 instead
 * of failing class initialization.
 */
public abstract class SwitchMapDocTypes {
    public static final int[] $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE = new int[Constants.DOCUMENT_TYPE.values().length];

    static {
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.CAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.KEYNOTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.NUMBERS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.PAGES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.PSD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.FENBEVO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.VISIO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.ADOBEILLUSTRAOTR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.MARKDOWN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
