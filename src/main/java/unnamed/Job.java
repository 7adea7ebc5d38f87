/*
 * A unit of work that returns a result object.
 */
package unnamed;

public interface Job {
    Object run();
}
