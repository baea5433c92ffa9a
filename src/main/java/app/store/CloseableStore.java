/*
 * Keeps named AutoCloseable resources plus a separate extra set, and closes them together once
 * clear() marks the store closed. After that, put closes each new resource at once instead of
 * storing it. Access to the map goes through the lock object.
 */
package app.store;

import H6.l_2;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import t6.s_2;

public final class CloseableStore {
    private final Lock lock = new Lock();
    private final Map closeables = new LinkedHashMap();
    private final Set extraCloseables = new LinkedHashSet();
    private volatile boolean closed;

    private final void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // A failure from close() is rethrown unchecked, so a loop over several resources
                // stops at the first failure.
                throw new RuntimeException(e);
            }
        }
    }

    public final void put(String key, AutoCloseable closeable) {
        l_2.e(key, "key");
        l_2.e(closeable, "closeable");

        AutoCloseable previous;
        if (this.closed) {
            this.closeQuietly(closeable);
        } else {
            synchronized (this.lock) {
                // Replacing a key returns the old resource, which is closed after the lock is
                // released.
                previous = (AutoCloseable) this.closeables.put(key, closeable);
            }

            this.closeQuietly(previous);
        }
    }

    public final void clear() {
        if (!this.closed) {
            // Set before the closing starts, so a concurrent put sees the flag and closes its
            // resource instead of storing it.
            this.closed = true;

            synchronized (this.lock) {
                for (AutoCloseable closeable : (Collection<AutoCloseable>) this.closeables.values()) {
                    this.closeQuietly(closeable);
                }

                for (AutoCloseable closeable : (Set<AutoCloseable>) this.extraCloseables) {
                    this.closeQuietly(closeable);
                }

                // Only the extra set is emptied; the map keeps its closed entries, and
                // getCloseable can still return them.
                this.extraCloseables.clear();
                s_2 unit = s_2.a;
            }
        }
    }

    public final AutoCloseable getCloseable(String key) {
        l_2.e(key, "key");
        synchronized (this.lock) {
            return (AutoCloseable) this.closeables.get(key);
        }
    }

    public static final void closeEntry(CloseableStore store, AutoCloseable closeable) {
        store.closeQuietly(closeable);
    }

    public static final Set getExtraCloseables(CloseableStore store) {
        return store.extraCloseables;
    }

    public static final Map getCloseables(CloseableStore store) {
        return store.closeables;
    }
}
