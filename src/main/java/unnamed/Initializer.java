package unnamed;

public final class Initializer {
    public final Object store;

    public final Object uploader;

    public Initializer(EventStore store, DataBag uploader) {
        this.store = store;
        this.uploader = uploader;
    }
}
