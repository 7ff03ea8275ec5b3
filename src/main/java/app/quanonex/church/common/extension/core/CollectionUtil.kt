/*
 * List and map helpers that leave their receiver untouched: the replace and toggle functions
 * return new lists, and the map helpers build or search without changing the map.
 */
package app.quanonex.church.common.extension.core

/**
 * A copy with the element at index replaced. An index outside the list throws, unless
 * ignoreInvalidIndex is set: then the list comes back unchanged.
 */
fun <T> List<T>.replaceElement(index: Int, element: T, ignoreInvalidIndex: Boolean = false): List<T> {
    // Example: [a, b] with index 2 comes back as is when ignoring, otherwise set throws
    // IndexOutOfBoundsException.
    if (ignoreInvalidIndex && index !in indices) return this
    return toMutableList().apply { set(index, element) }
}

/**
 * A copy with the first element equal to element replaced; unchanged when there is none.
 */
fun <T> List<T>.replaceElement(element: T, replacement: T): List<T> =
    replaceElement(indexOf(element), replacement, true)

/**
 * A copy without element if it is present, else with element added at the end.
 */
fun <T> List<T>.toggle(element: T): List<T> = if (element in this) minus(element) else plus(element)

/**
 * The first match in the map's iteration order; null when none matches.
 */
fun <K, V> Map<K, V>.firstKeyOrNull(predicate: (K, V) -> Boolean): K? =
    entries.firstOrNull { predicate(it.key, it.value) }?.key

/**
 * The unchecked cast holds because every value left passed the non-null filter.
 */
@Suppress("UNCHECKED_CAST")
fun <K, V> Map<K, V?>.filterValuesNotNull(): Map<K, V> = filterValues { it != null } as Map<K, V>

/**
 * Logical implication: false only when condition holds and consequence does not.
 */
fun implies(condition: Boolean, consequence: Boolean): Boolean = !condition || consequence
