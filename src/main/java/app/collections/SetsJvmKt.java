/*
 * Wraps a single element in the JDK's immutable one-element Set and asserts that the returned set
 * is non-null.
 */
package app.collections;

import java.util.Collections;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

class SetsJvmKt {
    public static final <T> Set<T> singletonSet(T element) {
        Set<T> singleton = Collections.singleton(element);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(element)");
        return singleton;
    }
}
