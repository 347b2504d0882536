/*
 * Publishes the Gson factories for the three java.sql date, time and timestamp types, but only
 * when java.sql.Date can be loaded at runtime. Otherwise all three stay null and
 * SQL_TYPES_SUPPORTED is false.
 */
package sqltype.adapters;

public abstract class SqlTypeAdapters {
    public static final boolean SQL_TYPES_SUPPORTED;

    public static SqlDateAdapterFactory DATE_FACTORY;
    public static SqlTimeAdapterFactory TIME_FACTORY;
    public static SqlTimestampAdapterFactory TIMESTAMP_FACTORY;

    static {
        boolean sqlTypesSupported;
        try {
            // A ClassNotFoundException from this lookup is the sole test, so callers should check
            // the flag or the null factories before registering them.
            Class.forName("java.sql.Date");
            sqlTypesSupported = true;
        } catch (ClassNotFoundException classNotFound) {
            sqlTypesSupported = false;
        }
        SQL_TYPES_SUPPORTED = sqlTypesSupported;
        if (SQL_TYPES_SUPPORTED) {
            DATE_FACTORY = SqlDateTypeAdapter.FACTORY;
            TIME_FACTORY = SqlTimeTypeAdapter.FACTORY;
            TIMESTAMP_FACTORY = SqlTimestampTypeAdapter.FACTORY;
        } else {
            DATE_FACTORY = null;
            TIME_FACTORY = null;
            TIMESTAMP_FACTORY = null;
        }
    }
}
