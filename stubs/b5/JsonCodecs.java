// Stands in for Firebase's renamed JSON transform (b5): object and key/value entry parsers.
package b5;

import android.util.JsonReader;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.Map;

public final class JsonCodecs {
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> parseObject(JsonReader reader) {
        return (Map<String, Object>) crashjson.JsonCodecs.parse(reader);
    }

    /** Reads {"key": .., "value": ..} into an entry. */
    public static Map.Entry<String, Object> parseEntry(JsonReader reader) {
        Map<String, Object> map = parseObject(reader);
        return new AbstractMap.SimpleImmutableEntry<>((String) map.get("key"), map.get("value"));
    }
}
