package app.convert2;

import android.content.DialogInterface;

public final class ControllerClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public ControllerClickListener(AnnexRequest annexRequest, int i) {
        this.type = i;
        this.controller = annexRequest;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The pressed button is ignored. Type 0 (from requestAnnex) resumes the annex request; other
        // types (from startConvert) set retrying, then restart the conversion with the stored
        // uri, outputs, formats and shown format.
        switch (this.type) {
            case 0:
                this.controller.resume(true);
                return;
            default:
                this.controller.retrying = true;
                AnnexRequest annexRequest = this.controller;
                annexRequest.startConvert(annexRequest.uri, annexRequest.outFiles, annexRequest.outFormats, annexRequest.taskId);
                return;
        }
    }

    public final AnnexRequest controller;
}
