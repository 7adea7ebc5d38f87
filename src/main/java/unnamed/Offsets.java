/*
 * Compares and prints packed int pairs: x 3 and y 4 prints "(3, 4)".
 */
package unnamed;

public final class Offsets {

    public static boolean same(long first, long second) {
        return first == second;
    }

    public static String format(long offset) {
        return "(" + (int) (offset >> 32) + ", " + (int) offset + ")";
    }
}
