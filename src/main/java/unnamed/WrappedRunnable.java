/*
 * Runs a task after setting the calling thread's Android priority, which stays in effect after the
 * task ends.
 */
package unnamed;

import android.os.Process;

public final class WrappedRunnable implements Runnable {
    public final Runnable runnable;

    public final int priority;

    public WrappedRunnable(Runnable runnable, int priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    @Override
    public void run() {
        // The priority applies to whichever thread calls run, so run must be called on the worker
        // thread itself.
        Process.setThreadPriority(this.priority);
        this.runnable.run();
    }
}
