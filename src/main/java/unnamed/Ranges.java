/*
 * Builds half-open spans: until(0, 3) covers 0 through 2.
 */
package unnamed;

public final class Ranges {

    public static Progression until(int from, int to) {
        return new Progression(from, to - 1);
    }
}
