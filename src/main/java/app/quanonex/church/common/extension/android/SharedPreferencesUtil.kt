/*
 * Stores typed values in SharedPreferences by key through indexing operators. Booleans, ints,
 * longs, floats and strings use the native typed slots, and any other type is written as JSON with
 * a moshi adapter. Reading gives null when the key is absent, the stored type differs, or the JSON
 * fails to parse. Writing null removes the key. The helper functions at the end fix the type
 * parameter for callers.
 */
package app.quanonex.church.common.extension.android

import android.content.SharedPreferences

import app.quanonex.church.common.extension.json.moshi

// ******************************
// SharedPreferencesUtil
// ******************************

operator inline fun <reified T> SharedPreferences.get(key: String): T? {

    // Checking first means the defaults below (false, 0, null) are never returned for a missing
    // key.
    if (!contains(key)) {
        return null
    }

    return try {
        // T is reified, so its runtime class picks the typed getter. A key stored under another
        // type makes that getter throw ClassCastException, which is returned as null below.
        when (T::class) {
            Boolean::class  -> getBoolean(key, false) as T
            Int::class      -> getInt(key, 0) as T
            Long::class     -> getLong(key, 0) as T
            Float::class    -> getFloat(key, 0f) as T
            String::class   -> getString(key, null) as T

            else            -> {
                // Anything else is stored as JSON
                val json = getString(key, null) ?: return null
                try {
                    moshi.adapter<T>(T::class.java).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
    } catch (e: ClassCastException) {
        null
    }
}

fun SharedPreferences.remove(key: String) {
    edit().remove(key).apply()
}

inline operator fun <reified T> SharedPreferences.set(key: String, value: T?) {

    // Writing null deletes the key, so a later get sees it as absent and returns null.
    if (value == null) {
        remove(key)
        return
    }

    when (value) {
        is Boolean  -> edit().putBoolean(key, value).apply()
        is Int      -> edit().putInt(key, value).apply()
        is Long     -> edit().putLong(key, value).apply()
        is Float    -> edit().putFloat(key, value).apply()
        is String   -> edit().putString(key, value).apply()
        else        -> {
            // The value is serialized with an adapter for T's erased class, the same adapter get
            // uses to read it back.
            edit().putString(key, moshi.adapter<T>(T::class.java).toJson(value)).apply()
        }
    }
}

fun SharedPreferences.bool(key: String) = get<Boolean>(key)
fun SharedPreferences.int(key: String) = get<Int>(key)
fun SharedPreferences.long(key: String) = get<Long>(key)
fun SharedPreferences.float(key: String) = get<Float>(key)
fun SharedPreferences.string(key: String) = get<String>(key)
fun SharedPreferences.jsonList(key: String) = get<List<Any>>(key)
fun SharedPreferences.jsonObject(key: String) = get<Map<String, Any>>(key)
