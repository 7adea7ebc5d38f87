/*
 * Pairs the event store with the DataBag that uploads its events.
 */
package unnamed;

public final class Initializer {
    public final EventStore store;

    public final DataBag uploader;

    public Initializer(EventStore store, DataBag uploader) {
        this.store = store;
        this.uploader = uploader;
    }
}
