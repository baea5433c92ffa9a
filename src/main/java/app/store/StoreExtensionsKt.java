package app.store;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public abstract class StoreExtensionsKt {
    /**
     * Each call reads getQualifiedName() afresh; nothing is cached.
     */
    public static final String keyName(KClass type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        return type.getQualifiedName();
    }
}
