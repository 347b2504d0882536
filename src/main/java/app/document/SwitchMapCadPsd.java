/*
 * Lookup table from DOCUMENT_TYPE ordinal to a small case number: CAD is 1, PSD is 2, and every
 * other type stays 0. Each entry catches NoSuchFieldError separately, so a missing constant leaves
 * only its own slot at 0.
 */
package app.document;

import com.vivo.alldocuments.constant.Constants;

public abstract class SwitchMapCadPsd {
    public static final int[] $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE = new int[Constants.DOCUMENT_TYPE.values().length];

    static {
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.CAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vivo$alldocuments$constant$Constants$DOCUMENT_TYPE[Constants.DOCUMENT_TYPE.PSD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
