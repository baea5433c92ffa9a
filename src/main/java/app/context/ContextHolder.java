/*
 * Holds the current Context and passes it to each registered OnContextAvailableListener when
 * setContext runs, and calls a listener added later right away if a context is already held.
 */
package app.context;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.internal.Intrinsics;

public final class ContextHolder {
    /**
     * Copy-on-write set, so setContext can iterate while listeners are being added; a duplicate
     * add is ignored by the set but still gets the immediate call.
     */
    private final Set listeners = new CopyOnWriteArraySet();
    private volatile Context context;

    public ContextHolder() {
    }

    public final void addListener(OnContextAvailableListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Context c = this.context;
        if (c != null) {
            listener.onContextAvailable(c);
        }

        this.listeners.add(listener);
    }

    public final void clearContext() {
        this.context = null;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;

        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            OnContextAvailableListener listener = (OnContextAvailableListener) iterator.next();
            listener.onContextAvailable(context);
        }
    }
}
