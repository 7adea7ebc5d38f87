/*
 * Process-wide listener list with a shared static lock object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {
    public static final Object lock = new Object();

    public static List listeners = new ArrayList();
}
