/*
 * A growable list of primitive longs that avoids boxing. elements is the backing array and size is
 * the count in use, so only indices below size are meaningful. add grows the array when needed,
 * while equals, hashCode and toString read only the used prefix, so spare capacity never affects
 * them.
 */
package unnamed;

import java.util.Arrays;

public final class LongList {

    public long[] elements;
    public int size;

    public LongList(int capacity) {
        // A zero capacity shares EmptyArrays.LONGS instead of allocating, and the first add
        // replaces it with a copy.
        this.elements = capacity == 0 ? EmptyArrays.LONGS : new long[capacity];
    }

    public final void add(long element) {
        int required = this.size + 1;
        long[] current = this.elements;
        if (current.length < required) {
            // Grows by half, or to exactly the required size if that is larger. Capacity 4 becomes
            // 6, 1 becomes 2, and 0 becomes 1.
            this.elements = Arrays.copyOf(current, Math.max(required, (current.length * 3) / 2));
        }
        long[] target = this.elements;
        int index = this.size;
        target[index] = element;
        this.size = index + 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LongList) {
            LongList longList = (LongList) obj;
            int otherSize = longList.size;
            int ownSize = this.size;
            if (otherSize == ownSize) {
                long[] ownElements = this.elements;
                long[] otherElements = longList.elements;
                // Compares elements at indices 0 to size-1, so two empty lists are equal whatever
                // their capacity.
                Progression indices = Ranges.until(0, ownSize);
                int i = indices.first;
                int last = indices.last;
                if (i <= last) {
                    for (; ownElements[i] == otherElements[i]; i++) {
                        if (i == last) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long[] current = this.elements;
        int count = this.size;
        int hash = 0;
        // Only the first size elements contribute, so leftover slots never change the hash.
        for (int i = 0; i < count; i++) {
            hash += Long.hashCode(current[i]) * 31;
        }
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "[");
        long[] current = this.elements;
        int count = this.size;
        int i = 0;
        while (true) {
            // The output looks like [1, 2, 3], and an empty list prints [].
            if (i < count) {
                long value = current[i];
                if (-1 == i) {
                    sb.append((CharSequence) "...");
                    break;
                } else {
                    if (i != 0) {
                        sb.append((CharSequence) ", ");
                    }
                    sb.append(value);
                    i++;
                }
            } else {
                sb.append((CharSequence) "]");
                break;
            }
        }
        return sb.toString();
    }
}
