/*
 * Splits input lazily. Each next call asks the finder for the next delimiter and returns the
 * stretch before it as an inclusive Range, and the final call returns the rest up to the end.
 */
package unnamed;

import java.util.Iterator;

/** The ranges of {@code input} between the matches that {@code finder} gives. */
public final class DelimiterSequence implements Iterator<Range> {
    public final CharSequence input;

    public final KindFunction finder;

    public final int start;

    public int nextStart;

    public int nextSearch;

    public boolean done;

    public DelimiterSequence(CharSequence input, KindFunction finder, int start) {
        this.input = input;
        this.finder = finder;
        this.start = start;
        this.nextStart = start;
        this.nextSearch = start;
    }

    @Override
    public boolean hasNext() {
        return !this.done;
    }

    @Override
    public Range next() {
        // Once nextSearch passes the end, no search is made and the tail range ends the sequence.
        int[] match = this.nextSearch > this.input.length() ? null : this.finder.apply(this.input, this.nextSearch);
        if (match == null) {
            this.done = true;
            return new Range(this.nextStart, this.input.length() - 1);
        }
        // For "a,b" with "," the comma is found at 1, giving (0, 0), and the tail then gives (2,
        // 2).
        Range range = new Range(this.nextStart, match[0] - 1);
        this.nextStart = match[0] + match[1];
        // An empty match moves the search one step on, so the same spot is not found again
        // forever.
        this.nextSearch = this.nextStart + (match[1] == 0 ? 1 : 0);
        return range;
    }
}
