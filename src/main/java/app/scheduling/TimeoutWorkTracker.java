package app.scheduling;

import androidx.annotation.NonNull;
import androidx.work.RunnableScheduler;
import androidx.work.impl.A_2;
import androidx.work.impl.O_2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * TimeoutWorkTracker puts a time-limit on work.
 * <p>
 * This schedules a stop of the work [timeoutMillis] after it was scheduled.
 */
public final class TimeoutWorkTracker
{
    /**
     * Each token maps to the Runnable that will stop it. Map access is guarded by lock, but calls
     * to the scheduler happen outside the lock.
     */
    private final RunnableScheduler runnableScheduler;
    private final O_2 launcher;
    private final long timeoutMillis;
    private final Object lock;
    private final Map runnables;

    /**
     * @param timeoutMillis is the timeout after which work is stopped.
     * @param runnableScheduler is the RunnableScheduler to schedule a runnable on.
     * @param launcher is the launcher to stop the work on.
     */
    public TimeoutWorkTracker(@NonNull RunnableScheduler runnableScheduler,
            @NonNull O_2 launcher, long timeoutMillis)
    {
        this.runnableScheduler = runnableScheduler;
        this.launcher = launcher;
        this.timeoutMillis = timeoutMillis;
        lock = new Object();
        // A LinkedHashMap keeps tokens in the order they were scheduled.
        runnables = new LinkedHashMap();
    }

    /**
     * @param runnableScheduler is the RunnableScheduler to schedule a runnable on.
     * @param launcher is the launcher to stop the work on.
     */
    public TimeoutWorkTracker(@NonNull RunnableScheduler runnableScheduler,
            @NonNull O_2 launcher)
    {
        // The default timeout is 90 minutes, which is 5,400,000 ms.
        this(runnableScheduler, launcher, TimeUnit.MINUTES.toMillis(90));
    }

    /**
     * Runs on the scheduler once the timeout expires and stops the token's work through the
     * launcher.
     */
    private static void launchOnTimeout(TimeoutWorkTracker tracker, A_2 token)
    {
        tracker.launcher.c(token, 3);
    }

    /**
     * The runnable is removed under the lock and cancelled after the lock is released. A token
     * that was never scheduled is ignored.
     */
    public final void cancel(@NonNull A_2 token)
    {
        Runnable runnable;
        synchronized (lock)
        {
            runnable = (Runnable) runnables.remove(token);
        }

        if (runnable != null)
            runnableScheduler.cancel(runnable);
    }

    /**
     * The timeout counts from this call, not from when the work started. Scheduling a token again
     * replaces its map entry.
     */
    public final void schedule(@NonNull A_2 token)
    {
        Runnable runnable = () -> launchOnTimeout(TimeoutWorkTracker.this, token);

        Runnable previous;
        synchronized (lock)
        {
            // Any runnable put earlier for this token is returned here and cancelled below.
            previous = (Runnable) this.runnables.put(token, runnable);
        }

        if (previous != null)
            runnableScheduler.cancel(previous);

        runnableScheduler.scheduleWithDelay(timeoutMillis, runnable);
    }
}
