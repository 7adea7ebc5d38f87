/*
 * Reads the backend's JSON object, keeping only nextRequestWaitMillis and skipping every other
 * field.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

/** The backend's answer. */
public final class ResponseParser {
    public long nextWaitMillis;

    public static ResponseParser parse(Reader reader) throws IOException {
        ResponseParser response = new ResponseParser();
        JsonReader json = new JsonReader(reader);
        json.beginObject();
        while (json.hasNext()) {
            if (json.nextName().equals("nextRequestWaitMillis")) {
                // nextLong also accepts a quoted number, as in the test server's "42"; if the
                // field is missing, the value stays 0.
                response.nextWaitMillis = json.nextLong();
            } else {
                json.skipValue();
            }
        }
        json.endObject();
        return response;
    }
}
