/*
 * Subscribes to the deferred source at construction. Whenever a provider arrives, onUpdate reads
 * the provided value and then sets the held reference to null, so the reference never keeps a
 * value.
 */
package app.data.observers;

import java.util.concurrent.atomic.AtomicReference;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import interop.InteropComponent;

public class ClearingHolder implements InteropComponent {

    private final Deferred source;

    private final AtomicReference value;

    public ClearingHolder(final Deferred source) {

        this.source = source;
        this.value  = new AtomicReference<>();

        this.source.whenAvailable(ClearingHolder.this::onUpdate);
    }


    private void onUpdate(final Provider update) {

        // the provided value is not stored; the reference is cleared
        update.get();
        this.value.set(null);
    }
}
