/*
 * Subscribes to the deferred source at construction. Once a provider arrives, its value is stored
 * in an atomic reference, replacing any earlier one.
 */
package app.data.observers;

import java.util.concurrent.atomic.AtomicReference;

import component.ProvidedComponent;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import interop.InteropComponent;

public class LatestValueHolder implements InteropComponent {

    private final Deferred source;

    private final AtomicReference value;

    public LatestValueHolder(final Deferred source) {

        this.source = source;
        this.value  = new AtomicReference<>();

        this.source.whenAvailable(LatestValueHolder.this::onUpdate);
    }


    private void onUpdate(final Provider update) {

        // The cast throws ClassCastException if the provider yields anything other than a
        // ProvidedComponent.
        this.value.set((ProvidedComponent) update.get());
    }
}
