/*
 * Converts java.sql.Date values to and from JSON strings in the MMM d, yyyy pattern, with JSON
 * null mapping to Java null both ways. One SimpleDateFormat per adapter is shared by read and
 * write, so each use is synchronized on the adapter.
 */
package sqltype.adapters;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateTypeAdapter extends TypeAdapter<Date> {
    public static final SqlDateAdapterFactory FACTORY = new SqlDateAdapterFactory();
    /**
     * SimpleDateFormat is not thread-safe, hence the locking. It uses the default locale and time
     * zone, so month names and the day boundary follow the device.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateTypeAdapter() {
    }

    // Entry point for the factory; the argument is not used.
    public SqlDateTypeAdapter(int ignored) {
        this();
    }

    @Override
    public final Date read(JsonReader in) throws IOException {
        Date date;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            date = null;
        } else {
            String s = in.nextString();
            synchronized (this) {
                // Parsing may change the format's time zone, so it is restored afterwards.
                TimeZone tz = format.getTimeZone();
                try {
                    // The parsed milliseconds are wrapped in a java.sql.Date. Text not matching
                    // the pattern throws ParseException, which is reported as JsonSyntaxException
                    // with the input and its JSON path.
                    java.util.Date utilDate = format.parse(s);
                    date = new Date(utilDate.getTime());
                } catch (ParseException e) {
                    throw new JsonSyntaxException("Failed parsing '" + s
                            + "' as SQL Date; at path " + in.getPreviousPath(), e);
                } finally {
                    format.setTimeZone(tz);
                }
            }
        }
        return date;
    }

    @Override
    public final void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            String dateFormatAsString;
            synchronized (this) {
                dateFormatAsString = format.format(value);
            }
            out.value(dateFormatAsString);
        }
    }
}
