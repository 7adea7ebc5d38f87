/*
 * Serves as both a JSON encoder and a query step. JsonOutput calls encode for classes found in its
 * tables, and kind decides whether it writes a RequestBody's fields, writes a DeliveryContext's
 * name, or fails. apply ignores kind and lists the distinct backend names that have stored events,
 * for per-context sending.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Kind 1 encodes a RequestBody, 2 a DeliveryContext, 3 is the fallback encoder; 9 lists the contexts with stored events. */
public final class Functions {
    public final int kind;

    public Functions(int kind) {
        this.kind = kind;
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public void encode(Object value, JsonOutput output) throws IOException {
        switch (this.kind) {
            case 1:
                RequestBody body = (RequestBody) value;
                // Both fields go back through JsonOutput, so the context becomes a string and
                // events become an array, e.g. {"context":"cct","events":["p1","p2"]}.
                output.add("context", body.context).add("events", body.events);
                return;
            case 2:
                output.writer.value(((DeliveryContext) value).backendName);
                return;
            default:
                // Any kind other than 1 or 2 throws, and this is how values of unknown classes
                // fail.
                throw new EncodingFailure("Couldn't find encoder for type " + value.getClass().getName());
        }
    }

    public Object apply(SQLiteDatabase database) {
        List<DeliveryContext> contexts = new ArrayList<>();
        // DISTINCT yields one context per backend name however many rows it has, e.g. rows a, a, b
        // give contexts a and b.
        Cursor cursor = database.rawQuery("SELECT DISTINCT backend_name FROM events", null);
        try {
            while (cursor.moveToNext()) {
                contexts.add(new DeliveryContext(cursor.getString(0)));
            }
        } finally {
            cursor.close();
        }
        return contexts;
    }
}
