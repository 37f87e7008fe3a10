/*
 * Supplies read-only set results. optimizeReadOnlySet returns an empty set for size 0 and a fresh
 * singleton for size 1. For any larger size it returns the given set itself, without copying.
 */
package app.collections;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

class SetsKt extends SetsJvmKt {
    public static <T> Set<T> emptySet() {
        return EmptySet.INSTANCE;
    }

    public static final <T> Set<T> optimizeReadOnlySet(Set<? extends T> set) {
        Intrinsics.checkNotNullParameter(set, "<this>");

        int size = set.size();
        if (size == 0) {
            return emptySet();
        }

        if (size != 1) {
            return (Set<T>) set;
        }

        return singletonSet(set.iterator().next());
    }
}
