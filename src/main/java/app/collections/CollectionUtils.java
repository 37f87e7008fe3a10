/*
 * Adds an Iterable's elements to a collection and reports whether the collection changed. A
 * Collection source goes through one bulk addAll call, and any other Iterable is walked one
 * element at a time.
 */
package app.collections;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

class CollectionUtils {
    /**
     * Adds every element and returns true if the collection changed.
     */
    public static <T> boolean addAll(Collection<? super T> collection, Iterable<? extends T> iterable) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(iterable, "elements");
        if (iterable instanceof Collection) {
            return collection.addAll((Collection<? extends T>) iterable);
        }
        // For a walked Iterable, the result is true once any single add succeeds. Adding "a" to a
        // set that already holds "a" therefore gives false.
        boolean changed = false;
        for (T item : iterable) {
            if (collection.add(item)) {
                changed = true;
            }
        }
        return changed;
    }
}
