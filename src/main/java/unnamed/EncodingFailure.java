/*
 * Unchecked error that Functions throws when no encoder fits a value's class.
 */
package unnamed;

public final class EncodingFailure extends RuntimeException {

    public EncodingFailure(String message) {
        super(message);
    }
}
