/*
 * Checks the CollectionsKt helpers in three groups: the list builders, the size and addAll
 * shortcuts, and the Iterable conversions. Each group is run against both real Collections and
 * plain Iterables, because the helpers take a different path for each.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;

public class CollectionsKtTest {
    /** An Iterable that is no Collection, so the helpers must walk it. */
    private static Iterable<Object> walk(Object... items) {
        // The lambda hands out a fresh iterator on each call, so the Iterable can be walked more
        // than once. It is not a Collection, so the instanceof shortcuts never apply to it.
        return () -> Arrays.asList(items).iterator();
    }

    @Test
    public void listHelpersGiveSharedEmptySingletonOrTheSameList() {
        assertEquals(Arrays.asList("a", "b"), CollectionsKt.listOf("a", "b"));
        assertTrue(CollectionsKt.listOf().isEmpty());
        List<String> three = new ArrayList<>(Arrays.asList("a", "b", "c"));
        // A three-element list is returned as the very same instance, not a copy.
        assertSame(three, CollectionsKt.optimizeReadOnlyList(three));
        List one = CollectionsKt.optimizeReadOnlyList(new ArrayList<>(Arrays.asList("a")));
        assertEquals(Arrays.asList("a"), one);
        // A one-element list comes back as an immutable singleton, so adding to it throws.
        assertThrows(UnsupportedOperationException.class, () -> one.add("b"));
        assertTrue(CollectionsKt.optimizeReadOnlyList(new ArrayList<>()).isEmpty());
        assertThrows(ArithmeticException.class, CollectionsKt::throwIndexOverflow);
    }

    @Test
    public void sizeAndAddAllTellCollectionsFromOtherIterables() {
        assertEquals(3, CollectionsKt.collectionSizeOrDefault(Arrays.asList(1, 2, 3), 10));
        // An Iterable that is not a Collection has no known size, so the default 10 comes back.
        assertEquals(10, CollectionsKt.collectionSizeOrDefault(walk(1, 2, 3), 10));
        HashSet<Object> set = new HashSet<>(Arrays.asList("a"));
        // The set already holds "a", so nothing is added and the result is false.
        assertFalse(CollectionsKt.addAll(set, walk("a")));
        // Adding "b" changes the set, which makes the whole call true even though "a" was skipped.
        assertTrue(CollectionsKt.addAll(set, walk("a", "b")));
        assertEquals(2, set.size());
    }

    @Test
    public void iterableHelpersKeepOrderDropDuplicatesAndStopAtTheShorter() {
        assertTrue(CollectionsKt.contains(walk("a", null), null));
        assertFalse(CollectionsKt.contains(walk("a"), "b"));
        assertEquals(Arrays.asList("a", "b", "a"), CollectionsKt.toList(walk("a", "b", "a")));
        assertEquals(Arrays.asList("a"), CollectionsKt.toList(Arrays.asList("a")));
        // The set keeps first-seen order: a, b, a becomes a, b.
        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(CollectionsKt.toSet(Arrays.asList("a", "b", "a"))));
        assertEquals(Arrays.asList("b", "a"), new ArrayList<>(CollectionsKt.toSet(walk("b", "a", "b"))));
        assertTrue(CollectionsKt.toSet(walk()).isEmpty());
        // Three numbers zipped with two letters give two pairs, because zipping stops at the
        // shorter side.
        assertEquals(Arrays.asList(new Pair<>(1, "x"), new Pair<>(2, "y")),
                CollectionsKt.zip(Arrays.asList(1, 2, 3), walk("x", "y")));
    }
}
