/*
 * Converts java.sql.Time values to and from JSON strings in the 12-hour hh:mm:ss a pattern,
 * mapping JSON null to Java null both ways. Reads and writes share one SimpleDateFormat, so each
 * use locks the adapter.
 */
package sqltype.adapters;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class SqlTimeTypeAdapter extends TypeAdapter<Time> {
    public static final SqlTimeAdapterFactory FACTORY = new SqlTimeAdapterFactory();
    /**
     * The pattern has no date fields, so parsed times fall on the epoch day; for example 02:30:00
     * PM gives 14:30 on that day in the format's default time zone.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    private SqlTimeTypeAdapter() {
    }

    // Entry point for the factory; the argument is not used.
    public SqlTimeTypeAdapter(int ignored) {
        this();
    }

    @Override
    public final Time read(JsonReader in) throws IOException {
        Time time;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            time = null;
        } else {
            String s = in.nextString();
            synchronized (this) {
                // Parsing may change the format's time zone, so it is restored afterwards.
                TimeZone tz = format.getTimeZone();
                try {
                    // Text that does not match the pattern throws ParseException, which is
                    // rethrown as JsonSyntaxException naming the input and its JSON path; the
                    // finally block restores the time zone either way.
                    java.util.Date date = format.parse(s);
                    time = new Time(date.getTime());
                } catch (ParseException e) {
                    throw new JsonSyntaxException("Failed parsing '" + s
                            + "' as SQL Time; at path " + in.getPreviousPath(), e);
                } finally {
                    format.setTimeZone(tz);
                }
            }
        }
        return time;
    }

    @Override
    public final void write(JsonWriter out, Time value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            String timeFormatAsString;
            synchronized (this) {
                timeFormatAsString = format.format(value);
            }
            out.value(timeFormatAsString);
        }
    }
}
