/*
 * Gson factory that supplies a new SqlDateTypeAdapter only when the requested raw type is exactly
 * java.sql.Date, and returns null otherwise so Gson tries other factories.
 */
package sqltype.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Date;

public final class SqlDateAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        return type.getRawType() == Date.class ? new SqlDateTypeAdapter(0) : null;
    }
}
