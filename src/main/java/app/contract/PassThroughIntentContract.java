package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Contract that launches the provided intent as it is and wraps the result code and data
 * without further parsing.
 */
public final class PassThroughIntentContract extends ActivityResultContract<Intent, ActivityResult> {

    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, Intent input) {
        return passThrough(context, input);
    }

    /**
     * Returns the caller's own Intent object unchanged. The context is passed to
     * Intrinsics.checkNotNullParameter and is not used otherwise.
     */
    public Intent passThrough(@NonNull Context context, @NonNull Intent input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // The code and data are kept as delivered, with no check for success or for a null intent.
        return new ActivityResult(resultCode, intent);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
