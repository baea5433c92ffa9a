package app.contract;

import H6.g_2;
import H6.l_2;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Contract that launches the provided intent as it is and wraps the result code and data
 * without further parsing.
 */
public final class PassThroughIntentContract extends ActivityResultContract<Intent, f.a_2> {

    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, Intent input) {
        return passThrough(context, input);
    }

    /**
     * Returns the caller's own Intent object unchanged. The context is passed to l_2.e and is not
     * used otherwise.
     */
    public Intent passThrough(@NonNull Context context, @NonNull Intent input) {
        l_2.e(context, "context");
        l_2.e(input, "input");
        return input;
    }

    @Override
    public f.a_2 parseResult(int resultCode, Intent intent) {
        // The code and data are kept as delivered, with no check for success or for a null intent.
        return new f.a_2(resultCode, intent);
    }

    public static final class Companion {
        public Companion(g_2 marker) {
            this();
        }

        private Companion() {
        }
    }
}
