/*
 * Hands each event to a background executor, looks up the transport backend named in its context,
 * lets that backend decorate the payload, then stores the event and queues an upload inside one
 * guarded critical section. The caller learns the outcome only through the callback: null on
 * success, or the exception that stopped scheduling.
 */
package app.eventtransport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import com.google.android.datatransport.TransportScheduleCallback;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.scheduling.Scheduler;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;

public class EventScheduler implements Scheduler {

    /**
     * Messages go to the logger named after TransportRuntime, not this class, so log filters must
     * use that name.
     */
    private static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

    private final Executor executor;
    private final BackendRegistry backends;
    private final WorkScheduler uploader;
    private final EventStore store;
    private final SynchronizationGuard scheduler;

    public EventScheduler(Executor executor, BackendRegistry backends, WorkScheduler uploader, EventStore store, SynchronizationGuard scheduler) {
        this.executor = executor;
        this.backends = backends;
        this.uploader = uploader;
        this.store = store;
        this.scheduler = scheduler;
    }

    @Override
    public void schedule(final TransportContext event, EventInternal payload, final TransportScheduleCallback callback) {
        // Returns at once; lookup, decoration, storage and the callback all run later on the
        // executor's thread.
        executor.execute(() -> scheduleEvent(event, callback, payload));
    }

    private void scheduleEvent(final TransportContext event, final TransportScheduleCallback callback, EventInternal payload) {
        TransportBackend backend;
        EventInternal transformedPayload;
        try {
            backend = backends.get(event.getBackendName());
            // An unregistered backend name ends scheduling here: nothing is stored and the
            // callback gets an IllegalArgumentException naming the backend.
            if (backend == null) {
                String errorMessage = String.format("Transport backend '%s' is not registered", event.getBackendName());
                logger.warning(errorMessage);
                callback.onSchedule(new IllegalArgumentException(errorMessage));
                return;
            }
            transformedPayload = backend.decorate(payload);
            // Storing and upload scheduling share one critical section of the guard, so a failure
            // in either reaches the catch below and the success callback is skipped.
            scheduler.runCriticalSection(() -> persistEvent(event, transformedPayload));
            callback.onSchedule(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onSchedule(e);
        }
    }

    /**
     * The event is stored before its upload is scheduled, with 1 passed as the attempt number;
     * null is returned only because runCriticalSection expects a value-producing unit.
     */
    private Object persistEvent(TransportContext event, EventInternal payload) {
        store.persist(event, payload);
        uploader.schedule(event, 1);
        return null;
    }
}
