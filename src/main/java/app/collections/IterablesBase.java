package app.collections;

/**
 * Base of IterablesKt; the Iterable helpers themselves live in IterablesKt.
 */
class IterablesBase {
}
