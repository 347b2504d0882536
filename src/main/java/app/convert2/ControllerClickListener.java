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
        // The pressed button is ignored. Type 0 retries with true; other types set resume, then
        // restart the conversion with the request's stored uri, outputs and formats.
        switch (this.type) {
            case 0:
                this.controller.retry(true);
                return;
            default:
                this.controller.resume = true;
                AnnexRequest annexRequest = this.controller;
                annexRequest.startConvert(annexRequest.uri, annexRequest.outFiles, annexRequest.outFormats, annexRequest.outFormat);
                return;
        }
    }

    public final AnnexRequest controller;
}
