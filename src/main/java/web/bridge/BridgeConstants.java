package web.bridge;

import java.util.concurrent.ConcurrentHashMap;

public abstract class BridgeConstants {
    public static final int DEFAULT_TYPE = 0;

    static {
        new ConcurrentHashMap<>();
    }
}
