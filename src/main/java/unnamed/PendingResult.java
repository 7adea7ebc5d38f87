/*
 * Owns a CompletedTask that others can complete and listen to.
 */
package unnamed;

public final class PendingResult {
    public final CompletedTask source = new CompletedTask();
}
