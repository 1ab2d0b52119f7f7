// Stands in for Firebase's JSON DataEncoder (firebase-encoders-json): writes a value as JSON.
package jsonencoding;

import android.util.Base64;
import android.util.JsonWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class JsonSerializer {
    public void encode(Object value, Writer writer) throws IOException {
        JsonWriter json = new JsonWriter(writer);
        write(json, value);
        json.flush();
    }

    private static void write(JsonWriter json, Object value) throws IOException {
        if (value == null) {
            json.nullValue();
        } else if (value instanceof String) {
            json.value((String) value);
        } else if (value instanceof Boolean) {
            json.value((Boolean) value);
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else if (value instanceof byte[]) {
            json.value(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
        } else if (value instanceof Map) {
            json.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                json.name(String.valueOf(entry.getKey()));
                write(json, entry.getValue());
            }
            json.endObject();
        } else if (value instanceof Iterable) {
            json.beginArray();
            for (Object item : (Iterable<?>) value) write(json, item);
            json.endArray();
        } else {
            // Any other object: its public instance fields.
            json.beginObject();
            // Firebase's JSON encoder throws EncodingException for a type with no registered
            // encoder; this stub writes public fields instead.
            for (Field field : value.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                json.name(field.getName());
                try {
                    write(json, field.get(value));
                } catch (IllegalAccessException e) {
                    throw new IOException(e);
                }
            }
            json.endObject();
        }
    }
}
