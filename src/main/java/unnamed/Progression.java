/*
 * Integer span from first to last, with both ends included.
 */
package unnamed;

public class Progression {
    public final int first;

    public final int last;

    public Progression(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
