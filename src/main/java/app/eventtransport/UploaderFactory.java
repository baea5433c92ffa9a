/*
 * Supplies an Uploader for injection: get() reads a Context, event store, upload schema and clock
 * from four providers, and provideUploader passes them to UploaderModule.createUploader and runs
 * the result through NullChecks.checkNonNull. The static methods let callers create the factory,
 * or the uploader from ready values, without going through providers.
 */
package app.eventtransport;

import upload.UploadSchema;
import upload.Uploader;

import android.content.Context;

import clock.Clock;

import di.InstanceFactory;
import di.NullChecks;

import eventstore.EventStore;

import inject.InstanceProvider;

/**
 * The EventStore here is the eventstore package type, not the datatransport persistence EventStore
 * that EventScheduler uses.
 */
public final class UploaderFactory implements InstanceFactory {

    private final InstanceProvider contextProvider;
    private final InstanceProvider storeProvider;
    private final InstanceProvider schemaProvider;
    private final InstanceProvider clockProvider;

    public UploaderFactory(InstanceProvider contextProvider, InstanceProvider storeProvider, InstanceProvider schemaProvider, InstanceProvider clockProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.schemaProvider = schemaProvider;
        this.clockProvider = clockProvider;
    }

    public static UploaderFactory create(InstanceProvider contextProvider, InstanceProvider storeProvider, InstanceProvider schemaProvider, InstanceProvider clockProvider) {
        return new UploaderFactory(contextProvider, storeProvider, schemaProvider, clockProvider);
    }

    public static Uploader provideUploader(Context context, EventStore store, UploadSchema schema, Clock clock) {
        return (Uploader) NullChecks.checkNonNull(UploaderModule.createUploader(context, store, schema, clock));
    }

    @Override
    public Uploader get() {
        // The casts fix which provider feeds which parameter; a provider returning the wrong type
        // fails here with a ClassCastException.
        return provideUploader((Context) this.contextProvider.get(), (EventStore) this.storeProvider.get(), (UploadSchema) this.schemaProvider.get(), (Clock) this.clockProvider.get());
    }
}
