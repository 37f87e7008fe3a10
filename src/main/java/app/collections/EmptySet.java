/*
 * A single read-only empty set. AbstractSet builds contains, equals and hashCode from the empty
 * iterator and zero size given here.
 */
package app.collections;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/**
 * The one shared read-only empty set that emptySet() returns.
 */
final class EmptySet extends AbstractSet implements Serializable {
    /**
     * The private constructor keeps this the only instance.
     */
    static final EmptySet INSTANCE = new EmptySet();

    private EmptySet() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
