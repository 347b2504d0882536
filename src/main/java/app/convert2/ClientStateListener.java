/*
 * Reacts to an integer state report in one of two ways, chosen by the type set at construction.
 * Type 0 treats the target as a FileRequest whose slot holds an OkHttpClient; on state 0 or 2 it
 * cancels every call queued or running on that client, and on state 0 it also queues a StateTask
 * on the work executor. Any other type logs the state and hands this listener to a
 * ViewerActionRunnable on the main handler.
 */
package app.convert2;

import alldocs.logging.AllDocsLog;
import app.base.ViewerActionRunnable;
import app.document.WorkExecutor;
import com.vivo.alldocuments.application.OfficeApplication;

public final class ClientStateListener implements StateListener {
    public final int type;
    public final Object target;

    public ClientStateListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // app.convert2.StateListener
    public final void onResult(int i) {
        switch (this.type) {
            case 0:
                // Only states 0 and 2 are acted on; any other state returns before logging.
                if (i != 0 && i != 2) {
                    return;
                }
                AllDocsLog.debug("ClientInstance", "state = " + i);
                ((okhttp3.OkHttpClient) ((FileRequest) this.target).slot).dispatcher().cancelAll();
                // State 2 stops after the cancel. Only state 0 queues StateTask type 0, which
                // cancels the dispatcher of the client kept in the request's payload field rather
                // than in slot.
                if (i != 0) {
                    return;
                }
                WorkExecutor.getInstance().post(new StateTask(0, this));
                return;
            default:
                AllDocsLog.debug("_RequestHelper", "onNetWorkChange: state = " + i);
                // Action code 6 and the state go to the runnable, so the reaction runs on the main
                // thread rather than on the caller's thread.
                OfficeApplication.mainHandler.post(new ViewerActionRunnable(this, i, 6));
                return;
        }
    }
}
