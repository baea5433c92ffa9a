/*
 * Builds EventScheduler instances for dependency injection: get() pulls a fresh value from each of
 * five providers, casts it to the type the constructor expects and passes them on in a fixed
 * order. The static create and newInstance methods let wiring code or tests build the factory, or
 * the scheduler from ready values, without the provider step.
 */
package app.eventtransport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import javax.inject.Provider;

public final class EventSchedulerFactory implements Factory {
    /**
     * These providers are raw, so a provider yielding the wrong type is only caught when get()
     * casts it, with a ClassCastException.
     */
    private final Provider executorProvider;
    private final Provider backendsProvider;
    private final Provider uploaderProvider;
    private final Provider storeProvider;
    private final Provider schedulerProvider;

    public EventSchedulerFactory(Provider executorProvider, Provider backendsProvider, Provider uploaderProvider, Provider storeProvider, Provider schedulerProvider) {
        this.executorProvider = executorProvider;
        this.backendsProvider = backendsProvider;
        this.uploaderProvider = uploaderProvider;
        this.storeProvider = storeProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static EventSchedulerFactory create(Provider executorProvider, Provider backendsProvider, Provider uploaderProvider, Provider storeProvider, Provider schedulerProvider) {
        return new EventSchedulerFactory(executorProvider, backendsProvider, uploaderProvider, storeProvider, schedulerProvider);
    }

    public static EventScheduler newInstance(Executor executor, BackendRegistry backends, WorkScheduler uploader, EventStore store, SynchronizationGuard scheduler) {
        return new EventScheduler(executor, backends, uploader, store, scheduler);
    }

    @Override
    public EventScheduler get() {
        // Every call asks each provider again and constructs a new scheduler, so sharing one
        // instance is up to the providers or the caller.
        return newInstance((Executor) executorProvider.get(), (BackendRegistry) backendsProvider.get(), (WorkScheduler) uploaderProvider.get(), (EventStore) storeProvider.get(), (SynchronizationGuard) schedulerProvider.get());
    }
}
