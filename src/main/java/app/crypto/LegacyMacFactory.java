package app.crypto;

import app.crypto.bytes.ByteArrays;
import app.crypto.keys.OutputPrefixType;
import app.crypto.primitives.MacVerifier;
import app.crypto.primitives.PrimitiveSet;
import app.crypto.primitives.PrimitiveWrapper;
import app.crypto.primitives.PrimitiveRegistry;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

/**
 * A PrimitiveWrapper for Mac.
 *
 * <p>It handles keys of type LEGACY.
 */
class LegacyMacFactory implements PrimitiveWrapper {
    private static final Logger logger =
            Logger.getLogger(LegacyMacFactory.class.getName());

    public static void register() throws GeneralSecurityException {
        PrimitiveRegistry.registerWrapper(new LegacyMacFactory());
    }

    @Override
    public Class primitiveClass() {
        return MacVerifier.class;
    }

    @Override
    public Class publicClass() {
        return MacVerifier.class;
    }

    @Override
    public MacVerifier createPrimitive(PrimitiveSet primitives) {
        return new LegacyTagVerifier(primitives);
    }

    /**
     * Verifies a tag against every key whose prefix matches, then against raw keys; the first
     * success returns.
     */
    private static class LegacyTagVerifier implements MacVerifier {
        /**
         * One-byte suffix joined to the data before verifying with LEGACY keys.
         */
        private final byte[] legacyPrefix = {0};
        private final PrimitiveSet primitiveSet;

        private LegacyTagVerifier(PrimitiveSet primitiveSet) {
            this.primitiveSet = primitiveSet;
        }

        @Override
        public void verifyMac(byte[] tag, byte[] data) throws GeneralSecurityException {
            // Tags of five bytes or less are rejected before any key is tried, raw ones included.
            if (tag.length <= 5) { // This also rejects raw MAC with size of 4.
                throw new GeneralSecurityException("tag too short");
            }
            byte[] prefix = Arrays.copyOf(tag, 5);
            // The first five bytes select keys and the rest is the MAC: a 21-byte tag gives a
            // 5-byte prefix and a 16-byte MAC.
            byte[] macRequiringDataPrefix = Arrays.copyOfRange(tag, 5, tag.length);
            // Try non-raw keys (with matching tag prefix)
            for (PrimitiveSet.PrimitiveEntry entry : (List<PrimitiveSet.PrimitiveEntry>) primitiveSet.getEntriesWithPrefix(prefix)) {
                try {
                    // LEGACY entries check the MAC over the data joined with the suffix; other
                    // prefixed types over the data alone.
                    if (entry.getOutputPrefixType().equals(OutputPrefixType.LEGACY)) {
                        ((MacVerifier) entry.getPrimitive()).verifyMac(macRequiringDataPrefix, ByteArrays.concat(data, legacyPrefix));
                    } else {
                        ((MacVerifier) entry.getPrimitive()).verifyMac(macRequiringDataPrefix, data);
                    }
                    // If there is no exception, the MAC is valid and we can return here.
                    return;
                } catch (GeneralSecurityException e) {
                    logger.info("tag prefix matches a key, but cannot verify: " + e);
                }
            }
            // Try the raw keys with the whole tag
            for (PrimitiveSet.PrimitiveEntry rawEntry : (List<PrimitiveSet.PrimitiveEntry>) primitiveSet.getRawEntries()) {
                // Raw keys get the whole tag, prefix bytes included.
                try {
                    ((MacVerifier) rawEntry.getPrimitive()).verifyMac(tag, data);
                    // If there is no exception, the MAC is valid and we can return here.
                    return;
                } catch (GeneralSecurityException e) {
                    // Ignore and try the next raw key.
                }
            }
            // nothing works.
            throw new GeneralSecurityException("invalid MAC");
        }
    }
}
