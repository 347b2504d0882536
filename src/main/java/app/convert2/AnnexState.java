/*
 * Plain holder pairing an annex request state with its output file; toString prints both fields
 * for logging.
 */
package app.convert2;

import com.vivo.alldocuments.request.RequestConstants$ANNEX_STATE;

import java.io.File;

public final class AnnexState {
    public File outFile;
    public RequestConstants$ANNEX_STATE state;

    @Override
    public final String toString() {
        return "AnnexState{state=" + this.state + ", outFile=" + this.outFile + '}';
    }
}
