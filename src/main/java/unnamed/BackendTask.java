/*
 * Runs several unrelated jobs from one class. The int kind chosen at construction decides how
 * target is cast and what run and onComplete do. upload posts a gzip-compressed JSON body over
 * HttpURLConnection and turns the outcome into an HttpResult holding a status, an optional
 * redirect URL and a wait time. run either clears dropped-event rows in one transaction or
 * re-sends stored delivery contexts. removeListener rewrites a shared registry under its lock, and
 * handleResult turns an activity result's response text into a status and transaction id for the
 * activity's payment callback.
 */
package unnamed;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ramaco.rama567.MainActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Every method casts target without a check, so a task built with the wrong target type fails with
 * ClassCastException only when the matching method runs.
 */
public final class BackendTask implements Job, CompletionListener {
    public final int kind;

    /**
     * Its type depends on the method: TransportBackend for upload, Uploader or Initializer for
     * run, Intent, PendingResult or ScheduledFuture for onComplete, Listener for removeListener
     * and MainActivity for handleResult.
     */
    public final Object target;

    public BackendTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Connection failures while writing map to status 500, and encoding or other write failures
     * map to 400, both with wait 0. IOExceptions after the body is sent, such as from reading the
     * status or the response, propagate to the caller.
     */
    public HttpResult upload(DataBag request) throws IOException {
        TransportBackend backend = (TransportBackend) this.target;

        URL url = request.url;
        String tag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 s, while the read timeout comes from the backend
        // instance.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are returned to the caller rather than followed, and the 301/302/307 branch
        // below relies on this.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/" + "3.1.9" + " android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        // The key header is sent only when the request carries a key.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    Delegate encoder = backend.encoder;

                    RequestBody body = (RequestBody) request.body;

                    // Data flows from JSON text to BufferedWriter, then gzip, then the connection
                    // stream. The writer must be flushed and gzip closed, which writes its
                    // trailer, before the connection stream closes, or the server receives a
                    // truncated body.
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    EncoderConfig config = (EncoderConfig) encoder.target;
                    JsonOutput jsonOutput = new JsonOutput(bufferedWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
                    jsonOutput.add(body);
                    jsonOutput.finish();
                    jsonOutput.writer.flush();
                } catch (Throwable th) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                gZIPOutputStream.close();
            } catch (Throwable th3) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                }
                throw th3;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            Utils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new HttpResult(500, null, 0L);
        } catch (EncodingFailure | IOException e) {
            Utils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new HttpResult(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Status Code: %d", responseCode));
        }
        Utils.logDebug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Utils.logDebug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // For example, a 307 with a Location header yields HttpResult(307, that URL, 0). The body
        // is not read.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = httpURLConnection.getHeaderField("Location");
            return new HttpResult(responseCode, new URL(headerField), 0L);
        }
        // Other non-200 statuses, such as 404 or 503, return at once without reading the body.
        if (responseCode != 200) {
            return new HttpResult(responseCode, null, 0L);
        }
        InputStream inputStream = httpURLConnection.getInputStream();
        HttpResult result;
        try {
            // The body is unzipped only when the server says it is gzip, because Accept-Encoding
            // only permits gzip.
            InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
            try {
                // Only nextWaitMillis is kept from the parsed response. A parse failure propagates
                // after both streams are closed.
                long nextWaitMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(responseStream))).nextWaitMillis;
                result = new HttpResult(responseCode, null, nextWaitMillis);
            } catch (Throwable th4) {
                if (responseStream != null) {
                    try {
                        responseStream.close();
                    } catch (Throwable th5) {
                        th4.addSuppressed(th5);
                    }
                }
                throw th4;
            }
            if (responseStream != null) {
                responseStream.close();
            }
        } catch (Throwable th6) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable th7) {
                    th6.addSuppressed(th7);
                }
            }
            throw th6;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return result;
    }

    @Override
    public Object run() {
        switch (this.kind) {
            case 4:
                EventStore store = ((Uploader) this.target).store;

                SQLiteDatabase database = store.getDatabase();
                // The delete and the timestamp update commit together or not at all.
                // endTransaction in finally rolls back if setTransactionSuccessful was not
                // reached.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The clock reading is joined into the statement text as a numeric literal.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.time()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            default:
                Initializer initializer = (Initializer) this.target;

                // The store builds the list of contexts inside its transaction call. Each context
                // is then sent with 1 and false after that call has returned.
                for (DeliveryContext context : (Iterable<DeliveryContext>) initializer.store.inTransaction(new Functions(9))) {
                    initializer.uploader.send(context, 1, false);
                }
                return null;
        }
    }

    @Override
    public void onComplete(CompletedTask task) {
        switch (this.kind) {
            case 5:
                Intent intent = (Intent) this.target;
                Checks.handleIntent(intent);
                return;
            case 6:
                ((PendingResult) this.target).source.setResult(null);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }

    /**
     * Builds a new list without the listener and swaps in the static reference, so the old list
     * object is never modified.
     */
    public void removeListener() {
        Listener listener = (Listener) this.target;
        synchronized (ListenerRegistry.lock) {
            Iterable iterable = ListenerRegistry.listeners;
            ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable));
            // only the first matching entry is dropped
            boolean removed = false;
            for (Object obj : iterable) {
                boolean keep = true;
                if (!removed && Checks.areEqual(obj, listener)) {
                    removed = true;
                    keep = false;
                }
                if (keep) {
                    arrayList.add(obj);
                }
            }
            ListenerRegistry.listeners = arrayList;
        }
    }

    /**
     * A null result intent is treated as cancellation and reported as FAILURE with an empty id.
     * Otherwise the status comes from the lowercased response text.
     */
    public void handleResult(Object obj) {
        MainActivity mainActivity = (MainActivity) this.target;
        ActivityOutcome outcome = (ActivityOutcome) obj;

        Intent intent = outcome.data;

        String txnId = "";
        String status = "FAILURE";
        if (intent != null) {
            String stringExtra = intent.getStringExtra("response");
            if (stringExtra == null) {
                stringExtra = "";
            }

            String lowerCase = stringExtra.toLowerCase(Locale.ROOT);
            // Checks run in the order success, failure, submitted. "Status=SUCCESS" gives SUCCESS,
            // and text with both "failure" and "submitted" stays FAILURE. Text with none of the
            // three words also stays FAILURE.
            if (StringUtils.contains(lowerCase, "success")) {
                status = "SUCCESS";
            } else {
                if (!StringUtils.contains(lowerCase, "failure")) {
                    if (StringUtils.contains(lowerCase, "submitted")) {
                        status = "PENDING";
                    }
                }
            }

            String[] delimiters = {"&"};
            String delimiter = delimiters[0];
            List parts;
            if (delimiter.length() == 0) {
                List delimiterList = Arrays.asList(delimiters);
                SequenceIterable ranges = new SequenceIterable(new DelimiterSequence(stringExtra, new KindFunction(7, delimiterList), 0));
                ArrayList rangeParts = new ArrayList(CollectionUtils.sizeOrDefault(ranges));
                parts = rangeParts;
                Iterator rangeIterator = ranges.iterator();
                while (rangeIterator.hasNext()) {
                    Progression range = (Range) rangeIterator.next();
                    rangeParts.add(stringExtra.subSequence(range.first, range.last + 1).toString());
                }
            } else {
                // Splits on every "&", so "txnId=42&Status=SUCCESS" gives ["txnId=42",
                // "Status=SUCCESS"]. Adjacent delimiters give empty pieces.
                int index = StringUtils.indexOf(stringExtra, delimiter, 0, false);
                if (index != -1) {
                    ArrayList pieces = new ArrayList(10);
                    int start = 0;
                    do {
                        pieces.add(stringExtra.subSequence(start, index).toString());
                        start = delimiter.length() + index;
                        index = StringUtils.indexOf(stringExtra, delimiter, start, false);
                    } while (index != -1);
                    // The text after the last delimiter is always added, so a trailing "&" adds an
                    // empty final piece.
                    pieces.add(stringExtra.subSequence(start, stringExtra.length()).toString());
                    parts = pieces;
                } else {
                    // With no delimiter, the whole response is the only piece.
                    parts = Utils.listOf(stringExtra);
                }
            }
            Iterator it = parts.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String part = (String) it.next();
                // The key match ignores case, so "TXNID=abc" gives "abc". The first match wins,
                // and txnId stays empty when nothing matches.
                if (part.regionMatches(true, 0, "txnId=", 0, 6)) {
                    txnId = part.substring(6);
                    break;
                }
            }
            Log.d("MainActivity", "UPI Response: ".concat(stringExtra));
            Log.d("MainActivity", "Status: " + status + ", TxnId: " + txnId);
            PaymentCallback callback = mainActivity.paymentCallback;
            // With no callback set, the parsed result is only logged.
            if (callback != null) {
                callback.onResult(status, stringExtra, txnId);
            }
            return;
        }

        PaymentCallback cancelCallback = mainActivity.paymentCallback;
        if (cancelCallback != null) {
            cancelCallback.onResult("FAILURE", "Transaction cancelled by user", "");
        }
    }
}
