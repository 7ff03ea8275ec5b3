/*
 * Turns a nullable MessageButtonType into the localized label for its button, returning null when
 * there is no type.
 */
@file:JvmName("DonkeyViewKt")

package app.quanonex.church.donkey

import android.content.Context

import app.quanonex.church.R

fun MessageButtonType?.action(context: Context): String? =
    when (this) {
        MessageButtonType.SEND_AGAIN -> context.getString(R.string.send_again)
        MessageButtonType.OPEN_SETTINGS -> context.getString(R.string.open_settings)
        else -> null
    }
