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
    /**
     * Uses the collection's own contains where there is one; otherwise it scans with a null-aware
     * equality check, so null matches null.
     */
    public static <T> boolean contains2(Iterable<? extends T> iterable, T element) {
        String str = "<this>";
        Intrinsics.checkNotNullParameter(iterable, str);

        boolean contains;
        if (iterable instanceof Collection) {
            contains = ((Collection<? extends T>) iterable).contains(element);
        } else {
            contains = indexOf2(iterable, element) >= 0;
        }
        return contains;
    }

    public static final <T> int indexOf2(Iterable<? extends T> $this$indexOf, T element) {
        String str = "<this>";
        Intrinsics.checkNotNullParameter($this$indexOf, str);

        // Lists use their own indexOf; other iterables are walked in order, and -1 means not
        // found.
        if ($this$indexOf instanceof List) {
            return ((List<? extends T>) $this$indexOf).indexOf(element);
        }
        int index = 0;
        for (T item : $this$indexOf) {
            // The index goes negative only after more than Integer.MAX_VALUE elements, which an
            // int result cannot express.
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

    /**
     * Adds every element and returns the same destination object, so a Set destination drops
     * duplicates.
     */
    public static final <T, C extends Collection<? super T>> C toCollection(Iterable<? extends T> iterable, C destination) {
        String str = "<this>";
        Intrinsics.checkNotNullParameter(iterable, str);
        str = "destination";
        Intrinsics.checkNotNullParameter(destination, str);

        for (T item : iterable) {
            destination.add(item);
        }
        return destination;
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        String str = "<this>";
        Intrinsics.checkNotNullParameter(iterable, str);

        if (iterable instanceof Collection) {
            int size = ((Collection<? extends T>) iterable).size();

            // 0 elements give the shared empty list and 1 gives a singleton list, read by index
            // for lists. More give a fresh ArrayList copy.
            return size != 0 ? size != 1 ? copyToMutableList((Collection<? extends T>) iterable) : SingletonListKt.singletonList(iterable instanceof List ? ((List<? extends T>) iterable).get(0) : iterable.iterator().next()) : ListsKt.emptyList();
        }
        // The size is not known in advance, so the elements are gathered first and then passed
        // through optimizeReadOnlyList.
        return CollectionsKt.optimizeReadOnlyList(toMutableList(iterable));
    }

    public static final <T> List<T> toMutableList(Iterable<? extends T> $this$toMutableList) {
        List $this$toMutableList$iv;
        String str = "<this>";
        Intrinsics.checkNotNullParameter($this$toMutableList, str);

        if ($this$toMutableList instanceof Collection) {
            $this$toMutableList$iv = copyToMutableList((Collection<? extends T>) $this$toMutableList);
        } else {
            $this$toMutableList$iv = toCollection($this$toMutableList, new ArrayList());
        }
        return $this$toMutableList$iv;
    }

    public static final <T> List<T> copyToMutableList(Collection<? extends T> $this$toMutableList) {
        String str = "<this>";
        Intrinsics.checkNotNullParameter($this$toMutableList, str);
        return new ArrayList<>($this$toMutableList);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        String str = "<this>";
        Intrinsics.checkNotNullParameter(iterable, str);

        if (iterable instanceof Collection) {
            Collection<? extends T> c = (Collection<? extends T>) iterable;
            int size = c.size();

            // LinkedHashSet keeps first-seen order and drops duplicates, so the elements a, b, a
            // give {a, b}.
            return size != 0 ? size != 1 ? toCollection(iterable, new LinkedHashSet(MapsKt.mapCapacity(c.size()))) : SetsJvmKt.singletonSet(iterable instanceof List ? ((List<? extends T>) iterable).get(0) : iterable.iterator().next()) : SetsKt.emptySet();
        }

        return SetsKt.optimizeReadOnlySet(toCollection(iterable, new LinkedHashSet()));
    }

    public static <T, R> List<Pair<T, R>> zip(Iterable<? extends T> $this$zip, Iterable<? extends R> other) {
        String str = "<this>";
        Intrinsics.checkNotNullParameter($this$zip, str);
        str = "other";
        Intrinsics.checkNotNullParameter(other, str);

        // The result is as long as the shorter input: [1,2,3] zipped with [x,y] gives
        // [(1,x),(2,y)], and the extra element of the longer one is never read.
        Iterator iterator1 = $this$zip.iterator();
        Iterator iterator2 = other.iterator();
        ArrayList list = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault($this$zip, 10), CollectionsKt.collectionSizeOrDefault(other, 10)));
        while (iterator1.hasNext() && iterator2.hasNext()) {
            list.add(TuplesKt.to(iterator1.next(),iterator2.next()));
        }
        return list;
    }
}
