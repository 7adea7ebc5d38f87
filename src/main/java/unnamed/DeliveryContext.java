/*
 * Names the backend that stored events belong to; it is encoded as this bare string.
 */
package unnamed;

public final class DeliveryContext {
    public final String backendName;

    public DeliveryContext(String backendName) {
        this.backendName = backendName;
    }
}
