/*
 * Lets a DelimiterSequence be looped over more than once by handing out a fresh copy from the same
 * start each time.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterable implements Iterable<Range> {
    public final DelimiterSequence sequence;

    public SequenceIterable(DelimiterSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<Range> iterator() {
        return new DelimiterSequence(this.sequence.input, this.sequence.finder, this.sequence.start);
    }
}
