/*
 * Pairs the event store with the backend that DataBag.send uploads through.
 */
package unnamed;

public final class Uploader {
    public final EventStore store;

    public final TransportBackend backend;

    public Uploader(EventStore store, TransportBackend backend) {
        this.store = store;
        this.backend = backend;
    }
}
