/*
 * Holds shared zero-length arrays, binary searches over the first n entries of sorted int and long
 * arrays, and helpers that round a requested size up to a bucket capacity.
 */
package util;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayUtils {
    public static final int[] EMPTY_INTS;
    public static final long[] EMPTY_LONGS;
    public static final Object[] EMPTY_OBJECTS;

    static {
        EMPTY_INTS = new int[0];
        EMPTY_LONGS = new long[0];
        EMPTY_OBJECTS = new Object[0];
    }

    /**
     * Searches indices 0..n-1, which must be sorted ascending; a hit returns its index, and with
     * duplicate keys which one is found isn't fixed.
     */
    public static final int binarySearchInt(int[] array, int n, int value) {
        Intrinsics.checkNotNullParameter(array, "array");
        int idx = 0;
        n = n - 1;
        while (idx <= n) {
            // + binds before >>>, and the unsigned shift gives the right midpoint even if the sum
            // passes Integer.MAX_VALUE.
            int m = idx + n >>> 1;
            int key = array[m];
            if (key < value) {
                idx = m + 1;
                continue;
            }
            // key is not below value here, so key <= value means key equals value.
            if (key <= value) {
                return m;
            } else {
                n = m - 1;
                continue;
            }
        }
        // A miss returns -(insertion point) - 1. Example: 5 in {1,3,7} with n=3 ends with idx 2,
        // giving -3.
        return idx ^ -1;
    }

    public static final int binarySearchLong(long[] array, int n, long value) {
        Intrinsics.checkNotNullParameter(array, "array");
        int idx = 0;
        n = n - 1;
        while (idx <= n) {
            int m = idx + n >>> 1;
            long key = array[m];
            if (key < value) {
                idx = m + 1;
                continue;
            }
            if (key <= value) {
                return m;
            } else {
                n = m - 1;
                continue;
            }
        }
        return idx ^ -1;
    }

    public static final boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    // smallest (2^k - 12) for k in 4..31 that is not below n, else n itself
    public static final int bucketSize(int n) {
        for (int idx = 4; idx < 32; idx += 1) {
            // At k=31, 1<<31 is negative and subtracting 12 wraps to 2^31 - 12.
            int size = (1 << idx) - 12;
            if (n <= size)
                return size;
        }
        return n;
    }

    public static final int bucketSizeForInts(int n) {
        // Scales to bytes, rounds, then scales back. Example: n=3 gives bucketSize(12)=20, so 5
        // ints.
        return bucketSize(4 * n) / 4;
    }

    public static final int bucketSizeForLongs(int n) {
        return bucketSize(8 * n) / 8;
    }
}
