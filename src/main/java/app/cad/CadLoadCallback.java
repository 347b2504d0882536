package app.cad;

/**
 * Progress and outcome of the CAD plug-in load and licence init (the callback role that the first
 * commit gave to app.reflect.ReflectionUtils as onValue/onValueAt/onFinish). A code of -10 is a
 * network error; 0 progress values come with the download size, -1 keeps the previous size.
 */
public abstract class CadLoadCallback {

    public void onModeChanged(int code) {
    }

    public void onTimeUpdated(int progress, long total) {
    }

    public void onFinish() {
    }
}
