package app.collections;

import java.util.Collections;
import java.util.List;

class SingletonListKt {
    /**
     * Returns an immutable list holding exactly this element, which may be null.
     */
    public static <T> List<T> singletonList(T element) {
        return Collections.singletonList(element);
    }
}
