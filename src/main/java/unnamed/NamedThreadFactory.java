/*
 * Creates threads from the platform's default factory. Each thread runs its task inside
 * WrappedRunnable with kind 2, and every thread from one factory gets the same fixed name.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override 
    public final Thread newThread(Runnable runnable) {
        Runnable wrapped = new WrappedRunnable(runnable, 2);

        Thread thread = this.defaultFactory.newThread(wrapped);
        thread.setName(this.name);
        return thread;
    }

}
