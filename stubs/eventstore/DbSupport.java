// Stands in for Firebase transport-runtime's SQLite event store support (renamed eventstore/q3): schema, cursor helper.
package eventstore;

import android.database.Cursor;

public class DbSupport {
    public interface Function {
        Object apply(Object obj);
    }

    /** The event store's tables, one statement each. */
    public static final String[] SCHEMA = {
        "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)",
        "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL REFERENCES transport_contexts(_id), payload BLOB)"
    };

    public static Object tryWithCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
