package app.collections;

class MapsKt {
    /**
     * A hash capacity that holds expectedSize entries at the default load factor of 0.75 without
     * a rehash.
     */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
