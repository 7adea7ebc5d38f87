/*
 * Upload settings: a read timeout, plus a Delegate over encoder tables that write a RequestBody as
 * an object and a DeliveryContext as a bare string.
 */
package unnamed;

public final class TransportBackend {
    public final int readTimeout;

    public final Delegate encoder;

    public TransportBackend(int readTimeout) {
        this.readTimeout = readTimeout;
        EncoderConfig config = new EncoderConfig();
        config.objectEncoders.put(RequestBody.class, new Functions(1));
        config.valueEncoders.put(DeliveryContext.class, new Functions(2));
        this.encoder = new Delegate(config);
    }
}
