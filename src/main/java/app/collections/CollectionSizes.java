package app.collections;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

class CollectionSizes {
    /**
     * The size of a Collection; any other Iterable, whose size is unknown, gives the default.
     */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int i) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : i;
    }
}
