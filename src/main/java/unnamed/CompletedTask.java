/*
 * One-shot completion signal: listeners added early wait in a list, and listeners added late run
 * at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CompletedTask {
    public final List<CompletionListener> listeners = new ArrayList<>();

    public boolean complete;

    /**
     * The result is not stored; listeners receive only the task.
     */
    public void setResult(Object result) {
        this.complete = true;
        for (CompletionListener listener : this.listeners) {
            listener.onComplete(this);
        }
    }

    public void addListener(CompletionListener listener) {
        if (this.complete) {
            listener.onComplete(this);
        } else {
            this.listeners.add(listener);
        }
    }
}
