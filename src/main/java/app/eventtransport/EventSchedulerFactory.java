package app.eventtransport;

import upload.Uploader;

import java.util.concurrent.Executor;

import backends.BackendRegistry;
import di.InstanceFactory;
import eventstore.EventStore;
import guard.EventGuard;
import inject.InstanceProvider;

/**
 * Builds an EventScheduler from five providers, each resolved again on every get().
 */
public final class EventSchedulerFactory implements InstanceFactory {
    private final InstanceProvider executorProvider;
    private final InstanceProvider backendsProvider;
    private final InstanceProvider uploaderProvider;
    private final InstanceProvider storeProvider;
    private final InstanceProvider schedulerProvider;

    public EventSchedulerFactory(InstanceProvider executorProvider, InstanceProvider backendsProvider, InstanceProvider uploaderProvider, InstanceProvider storeProvider, InstanceProvider schedulerProvider) {
        this.executorProvider = executorProvider;
        this.backendsProvider = backendsProvider;
        this.uploaderProvider = uploaderProvider;
        this.storeProvider = storeProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static EventSchedulerFactory create(InstanceProvider executorProvider, InstanceProvider backendsProvider, InstanceProvider uploaderProvider, InstanceProvider storeProvider, InstanceProvider schedulerProvider) {
        return new EventSchedulerFactory(executorProvider, backendsProvider, uploaderProvider, storeProvider, schedulerProvider);
    }

    /**
     * Arguments are passed in the same order as the EventScheduler constructor takes them.
     */
    public static EventScheduler newInstance(Executor executor, BackendRegistry backends, Uploader uploader, EventStore store, EventGuard scheduler) {
        return new EventScheduler(executor, backends, uploader, store, scheduler);
    }

    @Override
    public EventScheduler get() {
        // Every call builds a new EventScheduler. A provider yielding the wrong type fails here
        // with a ClassCastException.
        return newInstance((Executor) executorProvider.get(), (BackendRegistry) backendsProvider.get(), (Uploader) uploaderProvider.get(), (EventStore) storeProvider.get(), (EventGuard) schedulerProvider.get());
    }
}
