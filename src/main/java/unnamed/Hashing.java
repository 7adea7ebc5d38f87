/*
 * Folds a long into a running hash: adds its hash, then multiplies by the factor.
 */
package unnamed;

public final class Hashing {

    public static int combine(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }
}
