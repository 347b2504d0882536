/*
 * Gson factory for java.sql.Timestamp that wraps whatever adapter the same Gson instance has for
 * java.util.Date, so timestamps follow that Date format.
 */
package sqltype.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        if (type.getRawType() == Timestamp.class) {
            // The anonymous TypeToken subclass captures the generic java.util.Date type for the
            // lookup.
            TypeAdapter dateTypeAdapter = gson.getAdapter(new TypeToken<Date>() {
            });
            return new SqlTimestampTypeAdapter(dateTypeAdapter);
        }
        return null;
    }
}
