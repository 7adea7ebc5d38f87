/*
 * Wraps the intent an activity returned, which may be null.
 */
package unnamed;

import android.content.Intent;

public final class ActivityOutcome {
    public final Intent data;

    public ActivityOutcome(Intent data) {
        this.data = data;
    }
}
