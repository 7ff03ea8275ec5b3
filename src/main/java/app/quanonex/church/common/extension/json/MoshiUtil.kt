package app.quanonex.church.common.extension.json

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapter

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * An instance of Moshi that is used sitewide to translate JSON to objects
 * and back.
 */
val moshi: Moshi = Moshi.Builder().apply {
    // Adapters added earlier take precedence over later ones for the same type.
    add(KotlinJsonAdapterFactory())
    add(UriAdapter())
    add(DateTimeAdapter())
    add(LocalDateAdapter())
    add(ExceptionAdapter())
    add(BitmapAdapter())
}.build()

/**
 * An extension function to convert an object into a JSON string.
 */
inline fun <reified T> T.toJson(): String {
    // typeOf keeps generic arguments, so a List or Map receiver gets an adapter for its full type.
    @OptIn(ExperimentalStdlibApi::class) val adapter = moshi.adapter<T>(typeOf<T>())
    return adapter.toJson(this)
}

/**
 * An extension function to convert a list of objects into a JSON string.
 */
inline fun <reified T> List<T>.toJson(): String {
    @OptIn(ExperimentalStdlibApi::class) val type = Types.newParameterizedType(List::class.java, typeOf<T>().javaType)
    val adapter = moshi.adapter<List<T>>(type)
    return adapter.toJson(this)
}

/**
 * Malformed input or a non-array top level returns null unless throwOnError is set.
 */
fun String.toJsonList(throwOnError: Boolean = false): List<Any>? {
    return try {
        val adapter = moshi.adapter<List<Any>>(
            Types.newParameterizedType(List::class.java, Any::class.java)
        )
        adapter.fromJson(this)
    } catch (e: Exception) {
        if (throwOnError) {
            throw e
        } else {
            null
        }
    }
}

/**
 * Malformed input or a non-object top level returns null unless throwOnError is set.
 */
fun String.toJsonObject(throwOnError: Boolean = false): Map<String, Any>? {
    return try {
        val adapter = moshi.adapter<Map<String, Any>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )
        return adapter.fromJson(this)
    } catch (e: Exception) {
        if (throwOnError) {
            throw e
        } else {
            null
        }
    }
}

/**
 * A function to convert a JSON string into an object.
 * @param throwOnError If an error occurs, should an exception be thrown?
 */
inline fun <reified T> fromJson(json: String?, throwOnError: Boolean = false): T? {
    // A null input returns null without parsing. Unlike the list and map variants, failures are
    // also printed.
    return json?.let {
        try {
            @OptIn(ExperimentalStdlibApi::class) val adapter = moshi.adapter<T>(typeOf<T>())
            adapter.fromJson(it)
        } catch (e: Exception) {
            e.printStackTrace()
            if (throwOnError) {
                throw e
            } else {
                null
            }
        }
    }
}

/**
 * A function to convert a JSON string into a list of objects.
 * @param throwOnError If an error occurs, should an exception be thrown?
 */
inline fun <reified T> fromListJson(json: String?, throwOnError: Boolean = false): List<T>? {
    return json?.let {
        try {
            @OptIn(ExperimentalStdlibApi::class) val type =
                Types.newParameterizedType(List::class.java, typeOf<T>().javaType)
            val adapter = moshi.adapter<List<T>>(type)
            adapter.fromJson(it)
        } catch (e: Exception) {
            if (throwOnError) {
                throw e
            } else {
                null
            }
        }
    }
}

/**
 * A function to convert a JSON string into a map of objects.
 * @param throwOnError If an error occurs, should an exception be thrown?
 */
inline fun <reified K, reified V> fromMapJson(json: String?, throwOnError: Boolean = false): Map<K, V>? {
    // Moshi only supports map keys that it can read from JSON object names, such as strings.
    return json?.let {
        try {
            @OptIn(ExperimentalStdlibApi::class) val type =
                Types.newParameterizedType(Map::class.java, typeOf<K>().javaType, typeOf<V>().javaType)
            val adapter = moshi.adapter<Map<K, V>>(type)
            adapter.fromJson(it)
        } catch (e: Exception) {
            if (throwOnError) {
                throw e
            } else {
                null
            }
        }
    }
}
