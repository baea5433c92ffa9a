/*
 * Base for contracts that turn an input into an Intent to launch and parse the returned result
 * code and Intent into an output.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityResultContract<I, O> {

    public abstract Intent createIntent(@NonNull Context context, I input);

    public abstract O parseResult(int resultCode, @Nullable Intent intent);

    public static final class SynchronousResult<T> {
        private final T value;

        public SynchronousResult(T value) {
            this.value = value;
        }

        public final T getValue() {
            return value;
        }
    }

    /**
     * Returning null, as here, means no immediate result, so the Intent must be launched;
     * subclasses override this to answer at once.
     */
    @Nullable
    public SynchronousResult<O> getSynchronousResult(@NonNull Context context, I input) {
        return null;
    }
}
