/*
 * Substring search over CharSequences, with optional case-insensitive matching.
 */
package unnamed;

public final class StringUtils {

    public static boolean contains(CharSequence text, CharSequence other) {
        return indexOf(text, other.toString(), 0, false) != -1;
    }

    public static int indexOf(CharSequence text, String other, int start, boolean ignoreCase) {
        String string = text.toString();
        // A negative start counts as 0, an empty needle matches at the start, and -1 means not
        // found.
        for (int i = Math.max(start, 0); i <= string.length() - other.length(); i++) {
            if (string.regionMatches(ignoreCase, i, other, 0, other.length())) {
                return i;
            }
        }
        return -1;
    }
}
