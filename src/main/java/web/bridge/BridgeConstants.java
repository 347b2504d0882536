package web.bridge;

import java.util.concurrent.ConcurrentHashMap;

public abstract class BridgeConstants {
    public static final int DEFAULT_TYPE = 0;
    // Read by callers only to make sure this class is initialized.
    public static int mode;

    static {
        new ConcurrentHashMap<>();
    }
}
