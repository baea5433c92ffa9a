/*
 * Keeps at most one pending runnable per work spec id: schedule cancels and replaces any earlier
 * runnable before queueing a new one on the scheduler, and cancel removes and cancels it by id.
 * When a runnable fires, it logs the id and passes the work spec to the processor.
 */
package app.scheduling;

import app.model.WorkSpec;

import androidx.annotation.NonNull;
import androidx.work.RunnableScheduler;
import androidx.work.b_2;
import androidx.work.impl.w_2;
import androidx.work.p_2;

import java.util.HashMap;
import java.util.Map;

/**
 * A tracker of delayed {@link WorkSpec}s. Schedules a {@link Runnable} per work spec
 * on a {@link RunnableScheduler} and passes the work spec on once it is due.
 */
public class DelayedWorkTracker
{
    static final String TAG = p_2.i("DelayedWorkTracker");
    final w_2 processor;
    private final RunnableScheduler scheduler;
    private final b_2 clock;

    private final Map pendingRunnables;

    public DelayedWorkTracker(@NonNull w_2 processor,
            @NonNull RunnableScheduler scheduler,
            @NonNull b_2 clock)
    {
        this.processor = processor;
        this.scheduler = scheduler;
        this.clock = clock;
        pendingRunnables = new HashMap();
    }

    public void schedule(@NonNull final WorkSpec workSpec, long delay)
    {
        // Removing the earlier runnable first stops a rescheduled id from firing twice.
        Runnable existing = (Runnable) pendingRunnables.remove(workSpec.id);
        if (existing != null)
            scheduler.cancel(existing);

        // Schedule a runnable
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                p_2.e()
                        .a(TAG, "Scheduling work " + workSpec.id);
                processor.e(workSpec);
            }
        };
        pendingRunnables.put(workSpec.id, runnable);
        // The delay argument acts as a target time: a delay of 10000 with currentTimeMillis 4000
        // gives a wait of 6000.
        scheduler.scheduleWithDelay(delay - clock.currentTimeMillis(), runnable);
    }

    public void cancel(@NonNull String workSpecId)
    {
        Runnable runnable = (Runnable) pendingRunnables.remove(workSpecId);
        // An unknown or already removed id is ignored.
        if (runnable != null)
            scheduler.cancel(runnable);
    }
}
