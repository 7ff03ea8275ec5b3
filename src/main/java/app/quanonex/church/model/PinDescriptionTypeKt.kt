/*
 * Turns a PIN description type into user-facing text.
 */
@file:JvmName("PinDescriptionTypeKt")

package app.quanonex.church.model

import android.content.Context

import app.quanonex.church.R

/**
 * PROTECT_BALANCE and CREATE_SETTINGS share the protect-your-balance text.
 */
fun PinDescriptionType.localised(context: Context): String = context.getString(
    when (this) {
        PinDescriptionType.RECURRING -> R.string.pin_description_recurring
        else -> R.string.wallet_protect_your_balance
    }
)
