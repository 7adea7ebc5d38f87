/*
 * Tests BackendTask listeners on CompletedTask and on the listener registry: chained completion,
 * cancelling a future, releasing a wake lock for wakeful intents, and removing one listener entry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    @Test
    public void completionHooks() {
        CompletedTask first = new CompletedTask();
        PendingResult second = new PendingResult();
        PendingResult third = new PendingResult();
        // Kind 6 completes the given PendingResult, so finishing first completes second, whose
        // listener then completes third.
        first.addListener(new BackendTask(6, second));
        second.source.addListener(new BackendTask(6, third));
        first.setResult("done");
        assertTrue(third.source.complete);

        ScheduledFuture<?> future = Executors.newSingleThreadScheduledExecutor().schedule(() -> { }, 1, TimeUnit.HOURS);
        // first is already complete, so the listener runs at once and cancels the hour-long
        // future.
        first.addListener(new BackendTask(3, future));
        assertTrue(future.isCancelled());

        PowerManager power = RuntimeEnvironment.getApplication().getSystemService(PowerManager.class);
        Checks.wakeLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "test");
        Checks.wakeLock.acquire();
        // An intent without the wakeful mark leaves the lock held.
        first.addListener(new BackendTask(5, new Intent()));
        assertTrue(Checks.wakeLock.isHeld());
        Intent wakeful = new Intent().putExtra(Checks.WAKEFUL_EXTRA, true);
        // With the mark present, the lock is released and the mark removed.
        first.addListener(new BackendTask(5, wakeful));
        assertFalse(Checks.wakeLock.isHeld() || wakeful.hasExtra(Checks.WAKEFUL_EXTRA));
    }

    @Test
    public void removeListenerDropsOnlyTheFirstEqualEntry() {
        Listener a = new Listener() { };
        Listener b = new Listener() { };
        ListenerRegistry.listeners = new ArrayList<>(Arrays.asList(a, b, a));
        // Only the first a is removed, and the later duplicate stays.
        new BackendTask(7, a).removeListener();
        assertEquals(Arrays.asList(b, a), ListenerRegistry.listeners);
    }
}
