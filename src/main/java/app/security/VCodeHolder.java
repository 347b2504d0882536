package app.security;

import android.os.Handler;

import app.base.MessageDispatchHandler;

/**
 * The security key worker thread: threadHandler runs on its looper, and controlHandler (whose
 * default kind quits that looper on message 4097) guards the quit.
 */
public final class VCodeHolder {
    public MessageDispatchHandler controlHandler;
    public Handler threadHandler;
}
