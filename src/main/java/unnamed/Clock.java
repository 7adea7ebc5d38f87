/*
 * Gives wall-clock time in milliseconds; EventStore stamps its metrics state with it.
 */
package unnamed;

public final class Clock {

    public long time() {
        return System.currentTimeMillis();
    }
}
