/*
 * Receives a request's result string, or a failure with no details.
 */
package app.convert2;

public interface ResultCallback {
    void onFailed();

    void onResult(String str);
}
