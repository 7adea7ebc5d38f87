/*
 * Delimiter finder whose target holds the list of delimiter strings to look for.
 */
package unnamed;

import java.util.List;

public final class KindFunction {
    public final int kind;

    public final Object target;

    public KindFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 7: the index and length of the first of the delimiters found from {@code start}, or null. */
    public int[] apply(CharSequence input, int start) {
        // Positions are tried in order, and at each position the delimiters are tried in list
        // order. The earliest position wins and ties go to the earlier delimiter. At i equal to
        // the length, only an empty delimiter can match.
        for (int i = start; i <= input.length(); i++) {
            for (String delimiter : (List<String>) this.target) {
                if (input.toString().regionMatches(i, delimiter, 0, delimiter.length())) {
                    return new int[] {i, delimiter.length()};
                }
            }
        }
        return null;
    }
}
