/*
 * Gives Gson an adapter for java.sql.Time and returns null for every other type, so Gson tries its
 * other factories.
 */
package sqltype.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Time;

public final class SqlTimeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        // An exact raw-class match, so a subclass of Time also gets null.
        return type.getRawType() == Time.class ? new SqlTimeTypeAdapter(0) : null;
    }
}
