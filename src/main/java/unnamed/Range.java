/*
 * Inclusive index span, as DelimiterSequence returns for each piece.
 */
package unnamed;

public final class Range extends Progression {

    public Range(int first, int last) {
        super(first, last);
    }
}
