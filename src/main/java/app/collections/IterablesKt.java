/*
 * Converts and searches arbitrary Iterables. It takes a fast path when the argument is already a
 * Collection or List and otherwise walks its iterator. Each public method first checks its
 * receiver with Kotlin's Intrinsics, which throws on null. toList and toSet pick an empty or
 * one-element result by size and copy larger inputs; plain iterables go through toCollection. zip
 * pairs two iterators.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

class IterablesKt extends IterablesBase {
    public static <T> boolean contains(Iterable<? extends T> iterable, T element) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");

        if (iterable instanceof Collection) {
            return ((Collection<? extends T>) iterable).contains(element);
        }
        // A plain Iterable has no contains, so membership is a linear scan. Equality follows
        // Intrinsics.areEqual, so a null element matches a null item.
        return indexOf(iterable, element) >= 0;
    }

    public static final <T> int indexOf(Iterable<? extends T> iterable, T element) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");

        if (iterable instanceof List) {
            return ((List<? extends T>) iterable).indexOf(element);
        }
        int index = 0;
        for (T item : iterable) {
            // index is an int, so past Integer.MAX_VALUE items it wraps to a negative value. The
            // overflow helper is then called before the next comparison rather than returning a
            // negative position.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (Intrinsics.areEqual(element, item)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public static final <T, C extends Collection<? super T>> C toCollection(Iterable<? extends T> iterable, C destination) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");

        for (T item : iterable) {
            destination.add(item);
        }
        return destination;
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");

        if (iterable instanceof Collection) {
            int size = ((Collection<? extends T>) iterable).size();

            // Sizes 0 and 1 avoid an ArrayList. For example, a one-item Set yields a singleton
            // list of iterator().next(), while a three-item List is copied into a new ArrayList.
            return size != 0 ? size != 1 ? copyToMutableList((Collection<? extends T>) iterable) : SingletonListKt.singletonList(iterable instanceof List ? ((List<? extends T>) iterable).get(0) : iterable.iterator().next()) : ListsKt.emptyList();
        }
        return CollectionsKt.optimizeReadOnlyList(toMutableList(iterable));
    }

    public static final <T> List<T> toMutableList(Iterable<? extends T> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");

        if (iterable instanceof Collection) {
            return copyToMutableList((Collection<? extends T>) iterable);
        }
        return toCollection(iterable, new ArrayList());
    }

    public static final <T> List<T> copyToMutableList(Collection<? extends T> collection) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        return new ArrayList<>(collection);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");

        if (iterable instanceof Collection) {
            Collection<? extends T> c = (Collection<? extends T>) iterable;
            int size = c.size();

            // Larger collections fill a LinkedHashSet presized from mapCapacity of the size.
            // Insertion order is kept and duplicates collapse: [a, b, a] yields {a, b}.
            return size != 0 ? size != 1 ? toCollection(iterable, new LinkedHashSet(MapsKt.mapCapacity(c.size()))) : SetsJvmKt.singletonSet(iterable instanceof List ? ((List<? extends T>) iterable).get(0) : iterable.iterator().next()) : SetsKt.emptySet();
        }

        // With no known size the items are gathered first, then optimizeReadOnlySet picks the
        // result by the final size.
        return SetsKt.optimizeReadOnlySet(toCollection(iterable, new LinkedHashSet()));
    }

    public static <T, R> List<Pair<T, R>> zip(Iterable<? extends T> iterable, Iterable<? extends R> other) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");

        Iterator iterator1 = iterable.iterator();
        Iterator iterator2 = other.iterator();
        // Capacity is the smaller of the two size estimates, with 10 passed as the fallback. The
        // loop stops when either iterator runs out, so [1, 2, 3] zipped with [a, b] gives (1, a),
        // (2, b).
        ArrayList list = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(iterable, 10), CollectionsKt.collectionSizeOrDefault(other, 10)));
        while (iterator1.hasNext() && iterator2.hasNext()) {
            list.add(TuplesKt.to(iterator1.next(),iterator2.next()));
        }
        return list;
    }
}
