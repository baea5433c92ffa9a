/*
 * Loading the class registers the tag and MAC key managers and the legacy MAC wrapper through its
 * static block, which runs after the static fields are set; initialize and registerAll can also be
 * called directly.
 */
package app.crypto;

import app.crypto.keys.KeyHandle;

import java.security.GeneralSecurityException;

public abstract class CryptoConfig {
    public static final String tagName = new TagKeyManager().getTypeName();
    public static final KeyHandle defaultKeyset = KeyHandle.getDefault();
    public static final KeyHandle defaultKeysetRef = defaultKeyset;
    public static final KeyHandle defaultKeysetRefAlias = defaultKeysetRef;

    static {
        try {
            initialize();
        } catch (GeneralSecurityException e) {
            // A registration failure stops the class from loading, so every later use of it fails
            // too.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void initialize() throws GeneralSecurityException {
        registerAll();
    }

    public static void registerAll() throws GeneralSecurityException {
        TagKeyManager.register(true);
        MacKeyManager.register(true);
        LegacyMacFactory.register();
    }
}
