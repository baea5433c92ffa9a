/*
 * Supplies an UploadSchema for injection by reading a Clock from its provider and handing it to
 * SchemaModule.createSchema, whose result passes through NullChecks.checkNonNull before being
 * returned.
 */
package app.eventtransport;

import clock.Clock;

import di.InstanceFactory;
import di.NullChecks;

import inject.InstanceProvider;

import upload.UploadSchema;

public final class SchemaFactory implements InstanceFactory {

    private final InstanceProvider clockProvider;

    public SchemaFactory(InstanceProvider clockProvider) {
        this.clockProvider = clockProvider;
    }

    @Override
    public UploadSchema get() {
        // The provider is asked for a clock on every call.
        return provideSchema((Clock) clockProvider.get());
    }

    public static SchemaFactory create(InstanceProvider clockProvider) {
        return new SchemaFactory(clockProvider);
    }

    public static UploadSchema provideSchema(Clock clock) {
        return (UploadSchema) NullChecks.checkNonNull(SchemaModule.createSchema(clock));
    }
}
