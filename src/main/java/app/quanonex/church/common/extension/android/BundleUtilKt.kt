/*
 * Lets a Bundle be written and read like a map: plusAssign and set store each value with its
 * matching typed put call, and any other type as a JSON string from the shared moshi instance. A
 * null value removes the key rather than storing null. The get operator returns the stored value
 * when it already has the requested type, and otherwise tries to parse the stored string as JSON
 * of that type.
 */
package app.quanonex.church.common.extension.android

import android.os.Bundle
import android.os.Parcelable
import app.quanonex.church.common.extension.json.moshi

operator fun Bundle.plusAssign(values: Map<String, Any?>) {
    values.forEach { (key, value) ->
        when (value) {
            null -> {
                remove(key)
            }
            is Boolean -> {
                putBoolean(key, value)
            }
            is Byte -> {
                putByte(key, value)
            }
            is Char -> {
                putChar(key, value)
            }
            is Short -> {
                putShort(key, value)
            }
            is Int -> {
                putInt(key, value)
            }
            is Long -> {
                putLong(key, value)
            }
            is Float -> {
                putFloat(key, value)
            }
            is Double -> {
                putDouble(key, value)
            }
            is CharSequence -> {
                putCharSequence(key, value)
            }
            is String -> {
                putString(key, value)
            }
            is Parcelable -> {
                putParcelable(key, value)
            }
            else -> {
                // The adapter for Any is used here because a map entry carries no static type.
                putString(key, moshi.adapter(Any::class.java).toJson(value))
            }
        }
    }
}

/**
 * Returns null when the key is absent, when the stored value is not a string holding JSON for T,
 * or when parsing fails and throwOnError is false.
 */
inline operator fun <reified T> Bundle.get(
    key: String,
    throwOnError: Boolean = false
): T? {
    if (containsKey(key)) {
        val type = T::class.java
        // This get(key) resolves to Bundle's member getter and not to this operator, because a
        // member wins over an extension, so there is no recursion.
        @Suppress("DEPRECATION")
        val value = get(key)
        if (type.isInstance(value)) {
            @Suppress("UNCHECKED_CAST")
            return value as T
        }
        // Values without a native bundle type are stored as JSON
        return try {
            getString(key)?.let { moshi.adapter(type).fromJson(it) }
        } catch (exception: Exception) {
            if (throwOnError) throw exception
            null
        }
    }
    return null
}

inline operator fun <reified T> Bundle.set(key: String, value: T) {
    when (value) {
        null -> {
            remove(key)
        }
        is Boolean -> {
            putBoolean(key, value)
        }
        is Byte -> {
            putByte(key, value)
        }
        is Char -> {
            putChar(key, value)
        }
        is Short -> {
            putShort(key, value)
        }
        is Int -> {
            putInt(key, value)
        }
        is Long -> {
            putLong(key, value)
        }
        is Float -> {
            putFloat(key, value)
        }
        is Double -> {
            putDouble(key, value)
        }
        is CharSequence -> {
            putCharSequence(key, value)
        }
        is String -> {
            putString(key, value)
        }
        is Parcelable -> {
            putParcelable(key, value)
        }
        else -> {
            // Unlike plusAssign, this serializes with the adapter for the static type T.
            putString(key, moshi.adapter(T::class.java).toJson(value))
        }
    }
}
