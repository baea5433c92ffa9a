package app.store;

import H6.l_2;

import N6.b_2;

public abstract class StoreExtensionsKt {
    /**
     * Each call reads a() afresh; nothing is cached.
     */
    public static final String keyName(b_2 type) {
        l_2.e(type, "<this>");
        return type.a();
    }
}
