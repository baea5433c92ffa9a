/*
 * Presents an enum's values array as a read-only list that keeps the array reference rather than
 * copying it. Membership and index lookups check only the slot at the element's ordinal, so each
 * costs one array read instead of a scan. An entry counts as present only if that slot holds that
 * very object.
 */
package enums;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;

final class EnumEntriesList<T extends Enum<T>> extends AbstractList<T> implements EnumEntries<T>, Serializable {
    private final T[] entries;

    public EnumEntriesList(T[] entries) {
        super();
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override
    public final boolean contains(Object obj) {
        // Non-enum arguments, null included, return false before the unchecked cast.
        if (!(obj instanceof Enum)) {
            return false;
        }
        return containsEntry((T) obj);
    }

    @Override
    public int getSize() {
        return this.entries.length;
    }

    public boolean containsEntry(T element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // Example: for a constant with ordinal 2, getOrNull reads entries[2], or gives null if the
        // array is shorter, and the test passes only when that slot is the same object.
        return ArraysKt.getOrNull(this.entries, element.ordinal()) == element;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        return indexOfEntry((T) obj);
    }

    @Override
    public T get(int i) {
        // Throws for any index outside zero to size minus one before reading the array.
        AbstractList.Companion.checkElementIndex(i, this.entries.length);
        return this.entries[i];
    }

    public int indexOfEntry(T element) {
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        if (ArraysKt.getOrNull(this.entries, ordinal) != element) {
            return -1;
        }
        return ordinal;
    }

    public int lastIndexOfEntry(T element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // A constant can be found only at its ordinal in this lookup, so its last index equals its
        // first.
        return indexOf(element);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        return lastIndexOfEntry((T) obj);
    }
}
