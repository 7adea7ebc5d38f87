/*
 * Carries a target URL, an API key and a body for one upload. When the body is an Uploader, send
 * posts the stored events for one delivery context. It reads that backend name's rows, uploads
 * them as a RequestBody through a BackendTask of kind 1 and follows redirects. Once the backend
 * answers 200, it deletes exactly the rows it read.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class DataBag {
    public final URL url;

    public final String apiKey;

    public final Object body;

    public DataBag(URL url, String apiKey, Object body) {
        this.url = url;
        this.apiKey = apiKey;
        this.body = body;
    }

    /** As an uploader (body is the Uploader): sends the context's stored events and deletes them once the backend takes them. */
    public void send(DeliveryContext context, int attempt, boolean force) {
        Uploader uploader = (Uploader) this.body;
        SQLiteDatabase database = uploader.store.getDatabase();
        List<String> ids = new ArrayList<>();
        List<String> payloads = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT _id, payload FROM events WHERE backend_name = ?", new String[] {context.backendName});
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
                payloads.add(cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        // Empty sends are skipped unless forced, so a forced call can post an empty events list.
        if (payloads.isEmpty() && !force) {
            return;
        }
        try {
            URL url = this.url;
            HttpResult result;
            int redirects = 0;
            do {
                result = new BackendTask(1, uploader.backend).upload(new DataBag(url, this.apiKey, new RequestBody(context, payloads)));
                url = result.redirect;
            } while (url != null && ++redirects < 5);
            if (result.code == 200) {
                // Only the ids read above are deleted, so rows added in the meantime wait for the
                // next send.
                for (String id : ids) {
                    database.delete("events", "_id = ?", new String[] {id});
                }
            }
        } catch (IOException e) {
            // On IOException the error is logged with the attempt number and the rows stay stored
            // for a later try.
            Utils.logError("Uploader", "Could not upload, attempt " + attempt, e);
        }
    }
}
