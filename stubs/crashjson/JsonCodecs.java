// Stands in for Firebase Crashlytics' CrashlyticsReportJsonTransform (renamed crashjson): JSON read into plain values, and its encoder.
package crashjson;

import android.util.JsonReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import jsonencoding.JsonSerializer;

public final class JsonCodecs {
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }

    public static final JsonSerializer SERIALIZER = new JsonSerializer();

    /** The next JSON value: objects as LinkedHashMap, arrays as ArrayList, numbers as Long or Double. */
    public static Object parse(JsonReader reader) {
        // The Crashlytics transform's parsers throw the checked IOException; here a read error
        // comes out as UncheckedIOException instead.
        try {
            return read(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object read(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) map.put(reader.nextName(), read(reader));
                reader.endObject();
                return map;
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) list.add(read(reader));
                reader.endArray();
                return list;
            case NUMBER:
                String number = reader.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
