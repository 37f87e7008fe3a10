/*
 * Collects static collection helpers behind one class. Each method passes its arguments unchanged
 * to a helper in the same package and returns that helper's result, and the class also inherits
 * the static helpers of IterablesKt. IterablesKt calls back into it for size estimates, read-only
 * list trimming and index overflow.
 */
package app.collections;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class CollectionsKt extends IterablesKt {
    public static List listOf(Object... elements) {
        return ListsKt.listOf(elements);
    }

    public static List optimizeReadOnlyList(List list) {
        return ListsKt.optimizeReadOnlyList(list);
    }

    /**
     * IterablesKt.indexOf calls this when its running index wraps below zero.
     */
    public static void throwIndexOverflow() {
        ListsKt.throwIndexOverflow();
    }

    public static int collectionSizeOrDefault(Iterable iterable, int i) {
        return CollectionSizes.collectionSizeOrDefault(iterable, i);
    }

    public static boolean addAll(Collection collection, Iterable iterable) {
        return CollectionUtils.addAll(collection, iterable);
    }

    public static boolean contains(Iterable iterable, Object element) {
        return IterablesKt.contains(iterable, element);
    }

    public static List toList(Iterable iterable) {
        return IterablesKt.toList(iterable);
    }

    public static Set toSet(Iterable iterable) {
        return IterablesKt.toSet(iterable);
    }

    public static List zip(Iterable iterable, Iterable iterable2) {
        return IterablesKt.zip(iterable, iterable2);
    }
}
