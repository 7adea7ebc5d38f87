/*
 * Encoded by Functions kind 1 as an object with the context as a string and the events as an
 * array.
 */
package unnamed;

import java.util.List;

/** What is sent for one delivery context: the context and its event payloads. */
public final class RequestBody {
    public final DeliveryContext context;

    public final List events;

    public RequestBody(DeliveryContext context, List events) {
        this.context = context;
        this.events = events;
    }
}
