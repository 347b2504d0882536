/*
 * Reads and writes java.sql.Timestamp by delegating to a java.util.Date adapter, so the JSON form
 * is whatever that adapter produces.
 */
package sqltype.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampTypeAdapter extends TypeAdapter<Timestamp> {
    public static final SqlTimestampAdapterFactory FACTORY = new SqlTimestampAdapterFactory();
    public final TypeAdapter<Date> dateAdapter;

    public SqlTimestampTypeAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public final Timestamp read(JsonReader in) throws IOException {
        Date date = dateAdapter.read(in);
        // Only the millisecond time is carried over, so any nanoseconds below a millisecond are
        // not kept, and a null date stays null.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public final void write(JsonWriter out, Timestamp value) throws IOException {
        dateAdapter.write(out, value);
    }
}
