/*
 * Compares and prints packed width-height pairs, e.g. "4 x 4".
 */
package unnamed;

public final class Sizes {

    public static boolean same(long first, long second) {
        return first == second;
    }

    public static String format(long size) {
        return (int) (size >> 32) + " x " + (int) size;
    }
}
