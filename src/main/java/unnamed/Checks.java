/*
 * Shared helpers: null-tolerant equality, and the release side of a wakeful-intent handshake whose
 * static wake lock the caller must set and acquire beforehand.
 */
package unnamed;

import android.content.Intent;
import android.os.PowerManager;

import java.util.Objects;

public final class Checks {
    public static final String WAKEFUL_EXTRA = "unnamed.wakeful";

    public static PowerManager.WakeLock wakeLock;

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** Finishes a wakeful intent: clears its mark and releases the held wake lock. */
    public static void handleIntent(Intent intent) {
        // Intents without the mark, or with it set to false, are left alone and the lock stays
        // held, as TaskTest checks.
        if (intent.getBooleanExtra(WAKEFUL_EXTRA, false)) {
            intent.removeExtra(WAKEFUL_EXTRA);
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
