package app.collections;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

class ListsKt {
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    /**
     * No elements give the shared empty list; otherwise a fixed-size list backed by the array.
     */
    public static <T> List<T> listOf(T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return elements.length > 0 ? Arrays.asList(elements) : emptyList();
    }

    /**
     * Sizes 0 and 1 get a shared empty or a singleton list; larger lists are returned as they are.
     */
    public static <T> List<T> optimizeReadOnlyList(List<T> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        switch (list.size()) {
            case 0:
                return emptyList();
            case 1:
                return SingletonListKt.singletonList(list.get(0));
            default:
                return list;
        }
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
