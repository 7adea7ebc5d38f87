/*
 * SQLite store in events.db holding pending event payloads per backend name, dropped-event counts
 * and the last metrics upload time. onCreate builds the three tables and seeds the state table
 * with one row at the current time. inTransaction runs a Functions step inside a transaction and
 * commits only if that step returns without throwing.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class EventStore extends SQLiteOpenHelper {
    public final Clock clock = new Clock();

    public EventStore(Context context) {
        super(context, "events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, payload TEXT)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER)");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT)");
        // Seeding on creation means the state row exists from the first open, so later steps can
        // update it rather than insert it.
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[] {this.clock.time()});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    public Object inTransaction(Functions function) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            Object result = function.apply(database);
            // If apply throws, success is never marked and endTransaction rolls back.
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
