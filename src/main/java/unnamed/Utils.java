/*
 * Small helpers for single-element lists and for Android logging under a shared tag prefix.
 */
package unnamed;

import android.util.Log;

import java.util.Collections;
import java.util.List;

public final class Utils {

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    public static void logError(String tag, String message, Throwable error) {
        // Tags become "TRuntime." plus the given tag, e.g. TRuntime.Uploader.
        Log.e("TRuntime.".concat(tag), message, error);
    }

    public static void logDebug(String tag, String format, Object arg) {
        Log.d("TRuntime.".concat(tag), String.format(format, arg));
    }
}
