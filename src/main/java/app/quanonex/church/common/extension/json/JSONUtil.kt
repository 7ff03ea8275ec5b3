/*
 * Typed getters over a decoded JSON map that return null instead of throwing when a key is missing
 * or holds another type. The numeric getters read through number, so any Number converts; int_ on
 * 2.9 gives 2.
 */
package app.quanonex.church.common.extension.json

fun Map<String, Any?>.boolean_(key: String): Boolean? {
    val value = get(key)
    return if (value is Boolean) value else null
}

fun Map<String, Any?>.double_(key: String): Double? = number(key)?.toDouble()

inline fun <reified T : Enum<T>> Map<String, Any?>.enum_(key: String): T? {
    return try {
        // A missing key becomes the text "null"; a name matching no constant throws and is mapped
        // to null.
        enumValueOf<T>(get(key).toString())
    } catch (e: IllegalArgumentException) {
        null
    }
}

inline fun <reified T : Enum<T>> Map<String, Any?>.enumList(key: String): List<T>? {
    return list(key)?.let {
        mutableListOf<T>().apply {
            it.forEach { item ->
                try {
                    // Unmatched items are skipped, so ["A", "x"] gives [A].
                    add(enumValueOf<T>(item.toString()))
                } catch (e: IllegalArgumentException) {
                }
            }
        }
    }
}

fun Map<String, Any?>.float_(key: String): Float? = number(key)?.toFloat()

fun Map<String, Any?>.int_(key: String): Int? = number(key)?.toInt()

fun Map<String, Any?>.json(key: String): Map<String, Any?>? {
    // Entries with non-String keys are dropped, not converted.
    return (get(key) as? Map<*, *>)?.filterKeys { it is String }?.mapKeys { it.key as String }
}

fun Map<String, Any?>.list(key: String) = get(key) as? List<*>

inline fun <reified U> Map<String, Any?>.listOf(key: String): List<U>? {
    return list(key)?.let {
        // With U reified the cast is checked, so an item of another type throws ClassCastException
        // rather than being skipped.
        mutableListOf<U>().apply { it.forEach { item -> add(item as U) } }
    }
}

fun Map<String, Any?>.long_(key: String): Long? = number(key)?.toLong()

fun Map<String, Any?>.number(key: String): Number? {
    val value = get(key)
    return if (value is Number) value else null
}

fun Map<String, Any?>.string(key: String): String? {
    val value = get(key)
    return if (value is String) value else null
}
