package support;

import android.content.Context;

import androidx.multidex.MultiDex;

/**
 * Installs the application's secondary dex files into its class loader, where the platform does
 * not do it itself.
 */
public final class ContextInstaller {
    private ContextInstaller() {}

    public static void install(Context context) {
        MultiDex.install(context);
    }
}
