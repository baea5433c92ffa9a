package app.context;

import H6.l_2;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Listeners are called back on whichever thread calls setContext or addListener.
 */
public final class ContextHolder {
    /**
     * Copy-on-write set, so setContext can iterate while other threads add listeners.
     */
    private final Set listeners = new CopyOnWriteArraySet();
    private volatile Context context;

    public ContextHolder() {
    }

    /**
     * A late listener gets the current context at once, then stays for later setContext calls.
     */
    public final void addListener(ContextListener listener) {
        l_2.e(listener, "listener");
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
        l_2.e(context, "context");
        this.context = context;

        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ContextListener listener = (ContextListener) iterator.next();
            listener.onContextAvailable(context);
        }
    }
}
