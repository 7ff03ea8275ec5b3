/*
 * Finds the MimeType whose value equals this string exactly, else null.
 */
@file:JvmName("MimeTypeKt")

package app.quanonex.church.model

fun String.toMimeType(): MimeType? = MimeType.values().find { mimeType ->
    mimeType.value == this
}
