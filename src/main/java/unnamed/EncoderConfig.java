/*
 * Encoder tables for JsonOutput: object and value encoders keyed by class, a throwing fallback of
 * kind 3, and nulls skipped.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class EncoderConfig {
    public final Map<Class, Functions> objectEncoders = new HashMap<>();

    public final Map<Class, Functions> valueEncoders = new HashMap<>();

    public final Functions fallbackEncoder = new Functions(3);

    public final boolean ignoreNulls = true;
}
