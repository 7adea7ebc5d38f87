/*
 * Tests uploads end to end against an in-process HTTP server: the gzipped JSON body and API key
 * header, status codes, redirects and connection failure. It then tests DataBag.send over a real
 * EventStore, and the metrics reset task. Each request's decompressed body and key are recorded in
 * order, so tests can read back exactly what was posted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A local HTTP server plays the backend: the path is the status it answers; 302 points at /200. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    HttpServer server;
    String base;
    List<String> bodies = new ArrayList<>();
    List<String> keys = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick a free port, which base then reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            // The body is gunzipped here, so this only works if the upload compressed it.
            bodies.add(new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes()));
            keys.add(exchange.getRequestHeaders().getFirst("X-Goog-Api-Key"));
            int code = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            byte[] answer = "{\"nextRequestWaitMillis\":\"42\"}".getBytes();
            // Every answer carries a Location pointing to /200, which matters only on the /302
            // path.
            exchange.getResponseHeaders().add("Location", base + "/200");
            // A length of -1 means no response body for codes other than 200.
            exchange.sendResponseHeaders(code, code == 200 ? answer.length : -1);
            exchange.getResponseBody().write(code == 200 ? answer : new byte[0]);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopBackend() {
        server.stop(0);
    }

    /**
     * Posts one RequestBody for context cct with the given payloads, using "key" as the API key
     * and a 5000 read timeout.
     */
    HttpResult upload(String path, Object... payloads) throws Exception {
        RequestBody body = new RequestBody(new DeliveryContext("cct"), Arrays.asList(payloads));
        return new BackendTask(1, new TransportBackend(5000)).upload(new DataBag(new URL(base + path), "key", body));
    }

    @Test
    public void uploadPostsGzippedJson() throws Exception {
        HttpResult result = upload("/200", "p1", "p2");
        assertEquals(200, result.code);
        assertEquals(42, result.nextWaitMillis);
        // Shows how RequestBody is written: the context as a bare string, then the events as an
        // array, in that field order.
        assertEquals("{\"context\":\"cct\",\"events\":[\"p1\",\"p2\"]}", bodies.get(0));
        assertEquals("key", keys.get(0));
    }

    @Test
    public void uploadAnswersOtherOutcomes() throws Exception {
        // upload does not follow a 302 itself but returns the redirect target, which DataBag.send
        // then follows.
        assertEquals(new URL(base + "/200"), upload("/302", "p").redirect);
        assertEquals(404, upload("/404", "p").code);
        // A payload with no matching encoder comes back as 400.
        assertEquals(400, upload("/200", new Object()).code);
        // With the server stopped the connection fails, and this is reported as 500 rather than
        // thrown.
        server.stop(0);
        assertEquals(500, upload("/200", "p").code);
    }

    @Test
    public void initializerSendsStoredEventsUntilTheBackendTakesThem() throws Exception {
        EventStore store = new EventStore(RuntimeEnvironment.getApplication());
        SQLiteDatabase database = store.getDatabase();
        for (String[] event : new String[][] {{"a", "p1"}, {"a", "p2"}, {"b", "p3"}}) {
            database.execSQL("INSERT INTO events (backend_name, payload) VALUES (?, ?)", event);
        }
        Uploader uploader = new Uploader(store, new TransportBackend(5000));
        // A 500 answer leaves all three rows stored.
        new BackendTask(2, new Initializer(store, new DataBag(new URL(base + "/500"), null, uploader))).run();
        assertEquals(3, DatabaseUtils.queryNumEntries(database, "events"));
        bodies.clear();
        // /302 redirects to /200, so each context is posted twice and its rows are deleted after
        // the 200 answer.
        new BackendTask(2, new Initializer(store, new DataBag(new URL(base + "/302"), null, uploader))).run();
        assertEquals(0, DatabaseUtils.queryNumEntries(database, "events"));
        // The contexts may arrive in either order, and each body is recorded twice, hence
        // containsAll.
        assertTrue(bodies.containsAll(Arrays.asList(
                "{\"context\":\"a\",\"events\":[\"p1\",\"p2\"]}", "{\"context\":\"b\",\"events\":[\"p3\"]}")));
    }

    @Test
    public void metricsResetEmptiesDropsAndStampsTheTime() {
        EventStore store = new EventStore(RuntimeEnvironment.getApplication());
        SQLiteDatabase database = store.getDatabase();
        database.execSQL("INSERT INTO log_event_dropped VALUES ('s', 1, 2)");
        long before = System.currentTimeMillis();
        // Kind 4 empties log_event_dropped and writes the current time into the state row, so the
        // stamp must fall between the two clock reads.
        new BackendTask(4, new Uploader(store, null)).run();
        long stamp = DatabaseUtils.longForQuery(database, "SELECT last_metrics_upload_ms FROM global_log_event_state", null);
        assertEquals(0, DatabaseUtils.queryNumEntries(database, "log_event_dropped"));
        assertTrue(before <= stamp && stamp <= System.currentTimeMillis());
    }
}
